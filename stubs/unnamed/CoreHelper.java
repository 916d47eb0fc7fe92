// Stand-in for the FCore engine's client helper (unnamed.CoreHelper): logging and the mirror of an
// ActivityThread activity record.
package unnamed;

import android.util.Log;

import com.zenvolix.mirror.android.app.ActivityClientRecordContext;

import top.niunaijun.blackreflection.BlackReflection;

public final class CoreHelper {
    private CoreHelper() {
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static ActivityClientRecordContext activityRecord(Object record) {
        return BlackReflection.create(ActivityClientRecordContext.class, record, false);
    }
}

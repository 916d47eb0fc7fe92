// Stand-in for the FCore engine's log helper (unnamed.Logger): writes to android.util.Log.
package unnamed;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logError(Throwable e) {
        Log.e("FCore", String.valueOf(e.getMessage()), e);
    }
}

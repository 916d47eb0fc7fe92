// Stand-in for the FCore engine's unnamed.SystemServiceHolder: the host's NotificationManager.
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.zenvolix.lib.FCore;

public final class SystemServiceHolder {
    private SystemServiceHolder() {
    }

    public static NotificationManager get() {
        return (NotificationManager) FCore.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

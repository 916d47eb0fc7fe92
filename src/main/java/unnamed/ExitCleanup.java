package unnamed;

import com.blankj.utilcode.util.ActivityUtils;
import com.zenvolix.lib.FCore;

/**
 * Runs before the process exits: stops the cloned apps and closes every screen.
 */
public final class ExitCleanup {

    private ExitCleanup() {
    }

    public static void run() {
        // Cloned apps are stopped first, then every activity is finished.
        FCore.get().stopAllPackages();
        ActivityUtils.finishAllActivities();
    }
}

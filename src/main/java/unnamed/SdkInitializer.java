package unnamed;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * Sets up the utility SDK (blankj), which the app's relaunch and top-activity lookups use.
 */
public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void init(Application application) {
        // Must run before any Utils.getApp call, such as those in Constants.clearCache and
        // HuaweiChecker.
        Utils.init(application);
    }
}

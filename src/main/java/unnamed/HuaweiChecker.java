package unnamed;

import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;

/**
 * Whether Huawei Mobile Services (HMS Core) is installed, which Huawei sign-in needs.
 */
public final class HuaweiChecker {

    private HuaweiChecker() {
    }

    public static boolean isAvailable() {
        try {
            // Only presence is checked; the lookup throws NameNotFoundException when the package
            // is absent.
            Utils.getApp().getPackageManager().getPackageInfo("com.huawei.hwid", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

// Stand-in for the FCore engine's unnamed.PackageService: the app id of a package, read from the
// host's package manager (-1 when it is not there).
package unnamed;

import android.content.pm.PackageManager;

import com.zenvolix.lib.FCore;

import java.util.function.Supplier;

public final class PackageService {
    private static final PackageService INSTANCE = new PackageService();
    public static final Supplier<PackageService> holder = () -> INSTANCE;

    public int getAppId(String packageName) {
        try {
            return FCore.getContext().getPackageManager().getApplicationInfo(packageName, 0).uid % 100000;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}

// Stand-in for the FCore engine's unnamed.AppLifecycleService: told when an app's last process
// dies; it logs it.
package unnamed;

import java.util.function.Supplier;

public final class AppLifecycleService {
    private static final AppLifecycleService INSTANCE = new AppLifecycleService();
    public static final Supplier<AppLifecycleService> holder = () -> INSTANCE;

    public void onAppDied(String packageName, int userId) {
        Logger.log("AppLifecycle", "app died: " + packageName + ", user " + userId);
    }
}

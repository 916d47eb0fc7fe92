// Stand-in for the FCore engine's unnamed.UserAppTracker: told when an app of a user dies; it logs it.
package unnamed;

public final class UserAppTracker {
    public static final UserAppTracker INSTANCE = new UserAppTracker();

    private UserAppTracker() {
    }

    public void onAppDied(String packageName, int userId) {
        Logger.log("UserAppTracker", "app died: " + packageName + ", user " + userId);
    }
}

// Stand-in for the FCore engine's configuration (unnamed.FConfigManager): the verify flag.
package unnamed;

public final class FConfigManager {
    private static volatile boolean verify;

    private FConfigManager() {
    }

    public static boolean isVerify() {
        return verify;
    }

    public static void setVerify(boolean value) {
        verify = value;
    }
}

package unnamed;

/**
 * Drops repeated taps: a call within INTERVAL of the previous accepted one is a fast click.
 */
public final class FastClickGuard {

    private static final long INTERVAL = 500;
    private static long lastClickTime;

    private FastClickGuard() {
    }

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // One timestamp serves every caller, so a tap on one control blocks another for 500 ms.
        // Rejected calls don't move it.
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}

package unnamed;

import java.util.function.IntConsumer;

/**
 * The unread customer-service message count shown as a badge on the Mine page.
 */
public final class MineRefresher {

    private static final MineRefresher INSTANCE = new MineRefresher();
    private int unreadCount;

    private MineRefresher() {
    }

    public static MineRefresher getInstance() {
        return INSTANCE;
    }

    public void queryCount(IntConsumer callback) {
        // The callback runs at once, on the caller's thread, with the held count.
        callback.accept(unreadCount);
    }

    public void clearCount() {
        unreadCount = 0;
    }
}

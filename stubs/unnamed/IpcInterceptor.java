// Stand-in for the FCore engine's unnamed.IpcInterceptor: the restart flag and the cache of
// service binders it hands out.
package unnamed;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class IpcInterceptor {
    public static final AtomicBoolean restartPending = new AtomicBoolean(false);
    public static final BinderCache binderCache = new BinderCache();

    private IpcInterceptor() {
    }

    public static final class BinderCache {
        private final Map<String, IBinder> binders = new ConcurrentHashMap<>();

        public void clearAll() {
            binders.clear();
        }
    }
}

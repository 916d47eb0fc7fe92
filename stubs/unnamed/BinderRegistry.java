// Stand-in for the FCore engine's unnamed.BinderRegistry: the binders it keeps alive.
package unnamed;

import android.os.IBinder;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class BinderRegistry {
    public static final Set<IBinder> binders = ConcurrentHashMap.newKeySet();

    private BinderRegistry() {
    }
}

// Stand-in for kotlinx.coroutines.internal.ThreadContextKt, whose functions are internal to
// kotlinx-coroutines (Kotlin code cannot call them): forwards to them.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ThreadContextKt {

    private ThreadContextKt() {
    }

    public static Object threadContextElements(CoroutineContext context) {
        return kotlinx.coroutines.internal.ThreadContextKt.threadContextElements(context);
    }

    public static Object updateThreadContext(CoroutineContext context, Object countOrElement) {
        return kotlinx.coroutines.internal.ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreThreadContext(CoroutineContext context, Object oldState) {
        kotlinx.coroutines.internal.ThreadContextKt.restoreThreadContext(context, oldState);
    }
}

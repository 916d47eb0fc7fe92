// Stand-in for kotlinx.coroutines' internal CompletedExceptionally: the state of a coroutine that
// completed with an exception. The one- and four-argument constructors are Kotlin's default-argument
// forms (handled = false).
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class CompletedExceptionally {

    public final Throwable cause;

    /**
     * Fixed at construction in this stub, unlike kotlinx.coroutines, where makeHandled() can later
     * turn it from false to true.
     */
    public final boolean handled;

    public CompletedExceptionally(Throwable cause, boolean handled) {
        this.cause = cause;
        this.handled = handled;
    }

    public CompletedExceptionally(Throwable cause) {
        this(cause, false);
    }

    public CompletedExceptionally(Throwable cause, boolean handled, int mask, DefaultConstructorMarker marker) {
        this(cause, (mask & 2) != 0 ? false : handled);
    }
}

// Stand-in for the members of kotlinx.coroutines' internal ScopeCoroutine (the coroutine of
// coroutineScope {}) that Kotlin code outside the library cannot reach: it is the real
// ScopeCoroutine, plus initParentJob() and makeCompletingOnce as the fragments call them.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class ScopeCoroutine<T> extends kotlinx.coroutines.internal.ScopeCoroutine<T> {

    public ScopeCoroutine(CoroutineContext context, Continuation<? super T> uCont) {
        super(context, uCont);
    }

    /** The constructor has already attached this coroutine to its parent's Job. */
    public void initParentJob() {
    }

    /** Completes with the given result; a CompletedExceptionally here is one in kotlinx. */
    public Object makeCompletingOnce(Object proposedUpdate) {
        if (proposedUpdate instanceof CompletedExceptionally) {
            CompletedExceptionally failure = (CompletedExceptionally) proposedUpdate;
            proposedUpdate = new kotlinx.coroutines.CompletedExceptionally(failure.cause, failure.handled);
        }
        Object state = makeCompletingOnce$kotlinx_coroutines_core(proposedUpdate);
        if (state instanceof kotlinx.coroutines.CompletedExceptionally) {
            kotlinx.coroutines.CompletedExceptionally failure = (kotlinx.coroutines.CompletedExceptionally) state;
            return new CompletedExceptionally(failure.cause, failure.getHandled());
        }
        return state;
    }
}

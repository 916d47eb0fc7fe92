/*
 * A cancel handler that, whatever the cause, resumes the held continuation normally with Unit and
 * does not pass the exception on.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ContinuationCanceller extends CancelHandler {
    public final Continuation<Unit> continuation;

    public ContinuationCanceller(Continuation<? super Unit> continuation) {
        this.continuation = (Continuation<Unit>) continuation;
    }

    @Override
    public void  cancel(Throwable th) {
        continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
    }

    @Override
    public Object invoke(Object obj) {
        // Casts the argument to Throwable, so a non-null argument of any other type throws
        // ClassCastException.
        cancel((Throwable) obj);
        return Unit.INSTANCE;
    }
}

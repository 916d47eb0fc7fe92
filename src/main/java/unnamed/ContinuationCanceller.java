package unnamed;

import kotlin.Result;

public final class ContinuationCanceller extends CancelHandler {
    public final Continuation<Unit2> continuation;

    public ContinuationCanceller(Continuation<? super Unit2> continuation) {
        this.continuation = (Continuation<Unit2>) continuation;
    }

    @Override
    public void  cancel(Throwable th) {
        // Cancellation resumes the waiter normally with Unit, not with the throwable.
        continuation.resumeWith(Result.constructor_impl(Unit2.INSTANCE));
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Throwable or null; any other type throws ClassCastException.
        cancel((Throwable) obj);
        return Unit2.INSTANCE;
    }
}

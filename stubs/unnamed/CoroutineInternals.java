// Stand-in for kotlinx.coroutines' internal top-level members that Kotlin code outside the
// library cannot reach: JobSupport.kt's COMPLETING_WAITING_CHILDREN and unboxState,
// ProbesSupport.kt's probeCoroutineCreated and Timeout.kt's TimeoutCancellationException.coroutine.
// Forwards to them.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.TimeoutCancellationException;
import kotlinx.coroutines.internal.ProbesSupportKt;

public final class CoroutineInternals {

    public static final Object COMPLETING_WAITING_CHILDREN = JobSupportKt.COMPLETING_WAITING_CHILDREN;

    private CoroutineInternals() {
    }

    public static Object unboxState(Object state) {
        return JobSupportKt.unboxState(state);
    }

    public static <T> Continuation<T> probeCoroutineCreated(Continuation<? super T> completion) {
        return ProbesSupportKt.probeCoroutineCreated(completion);
    }

    public static Job coroutineOf(TimeoutCancellationException exception) {
        return exception.coroutine;
    }
}

/*
 * Converts between a Result-style value and the state object stored for a completed coroutine. A
 * failure becomes a CompletedExceptionally holding its exception, and a success passes through,
 * optionally wrapped with a cancellation handler. unwrapResult reverses this, mapping a
 * CompletedExceptionally back into a failure.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CompletedWithCancellation;

public final class CoroutineResultKt {
	public static final <T> Object wrapWithCancellation(Object $this$wrapWithCancellation, Function1<? super Throwable, Unit> onCancellation) {
		Throwable exception = Result.exceptionOrNull_impl($this$wrapWithCancellation);
		// Success with a handler becomes CompletedWithCancellation; success without one is
		// returned unchanged.
		return exception == null ? (onCancellation == null ? $this$wrapWithCancellation
				: new CompletedWithCancellation($this$wrapWithCancellation, onCancellation))
				: new CompletedExceptionally(exception, false, 2, null);
	}

	// Bit 0 of mask set means onCancellation takes its default (null).
	public static Object wrapWithCancellation$default(Object value, Function1 onCancellation, int mask, Object unused) {
		if ((mask & 1) != 0) {
			onCancellation = null;
		}

		return wrapWithCancellation(value, onCancellation);
	}

	public static final <T> Object wrapFailure(Object $this$wrapFailure, CancellableContinuation<?> continuation) {
		Throwable exception = Result.exceptionOrNull_impl($this$wrapFailure);
		return exception == null ? $this$wrapFailure
				: new CompletedExceptionally(exception, false, 2, null);
	}

	public static final <T> Object unwrapResult(Object $this$unwrapResult, Continuation<? super T> continuation) {
		// Any other value counts as success and is wrapped unchanged.
		if ($this$unwrapResult instanceof CompletedExceptionally) {
			return Result.constructor_impl(
					ResultKt.createFailure(((CompletedExceptionally) $this$unwrapResult).cause));
		} else {
			return Result.constructor_impl($this$unwrapResult);
		}
	}
}

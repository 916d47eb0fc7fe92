/*
 * Starts suspend blocks directly in the caller's stack frame, without a dispatcher, and routes the
 * outcome to a completion continuation. The startCoroutineCancellable pair installs the completion
 * context's thread state around the start; the startCoroutineUnchecked pair does not. All four
 * resume the completion with a failure if starting throws, and with the value if the block returns
 * without suspending. The two ScopeCoroutine helpers instead hand the final value back to the
 * caller, or return COROUTINE_SUSPENDED when the block suspended or children are still pending.
 */
@file:JvmName("CoroutineStartKt")

package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.TimeoutCancellationException
import unnamed.CoroutineInternals.COMPLETING_WAITING_CHILDREN
import unnamed.CoroutineInternals.probeCoroutineCreated
import unnamed.CoroutineInternals.unboxState
import unnamed.ThreadContextKt

// Runs the block in the caller's frame with the completion's thread context installed.
@Suppress("UNCHECKED_CAST")
public fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) {
    // Every resume below goes to the object returned by the probe, not to the raw completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The finally block hands oldState back to restoreThreadContext whether the start returns,
        // suspends or throws.
        val oldState = ThreadContextKt.updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(actualCompletion)
        } finally {
            ThreadContextKt.restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // On suspension the block resumes actualCompletion itself later, so resuming here as well
    // would complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * The receiver is passed as the block's argument; the flow is otherwise identical to the version
 * above.
 */
@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend (R) -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldState = ThreadContextKt.updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            ThreadContextKt.restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

// Same as above, but without touching the thread context.
@Suppress("UNCHECKED_CAST")
public fun <T> (suspend () -> T).startCoroutineUnchecked(completion: Continuation<T>) {
    // The start, failure and success paths match startCoroutineCancellable, with no update or
    // restore of the thread context.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        startCoroutineUninterceptedOrReturn(actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

@Suppress("UNCHECKED_CAST")
public fun <R, T> (suspend (R) -> T).startCoroutineUnchecked(receiver: R, completion: Continuation<T>) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * The parent job is initialised before the block starts. A throw from the block is wrapped as
 * CompletedExceptionally, so it goes through makeCompletingOnce like a normal result.
 */
public fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // If makeCompletingOnce reports that children are still running, the caller is told to suspend
    // instead of getting a value now.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // A failed final state is rethrown to the caller rather than returned.
    if (state is CompletedExceptionally) throw state.cause
    return unboxState(state)
}

/**
 * This behaves like startUndispatchedOrReturn, except when the final state is a timeout
 * cancellation raised by this coroutine.
 */
public fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    initParentJob()
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        // only a timeout raised by this very coroutine is ignored
        if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
        // For this coroutine's own timeout, the block's outcome wins. If the block threw, that
        // exception is rethrown. If it returned 5, then 5 is returned even though the state was a
        // timeout.
        if (result is CompletedExceptionally) throw result.cause
        return result
    }
    return unboxState(state)
}

// Stand-ins for three kotlinx.coroutines flow internals that Kotlin code outside the library
// cannot reach: NopCollector (flow.internal, internal), StackFrameContinuation (private in
// ChannelFlow.kt) and UndispatchedContextCollector (flow.internal, internal).
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/** Discards every value. */
internal object NopCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}

/** Resumes the caller's continuation, under the given context. */
internal class StackFrameContinuation<T>(
    private val uCont: Continuation<T>,
    override val context: CoroutineContext
) : Continuation<T> {
    /**
     * Unlike kotlinx.coroutines' class, this stub is not a CoroutineStackFrame.
     */
    override fun resumeWith(result: kotlin.Result<T>) = uCont.resumeWith(result)
}

/** Emits to downstream in emitContext, without dispatching. */
internal class UndispatchedContextCollector<T>(
    private val downstream: FlowCollector<T>,
    private val emitContext: CoroutineContext
) : FlowCollector<T> {
    private val countOrElement = ThreadContextKt.threadContextElements(emitContext)

    override suspend fun emit(value: T) =
        collectUndispatched(emitContext, value, countOrElement) { downstream.emit(it) }
}

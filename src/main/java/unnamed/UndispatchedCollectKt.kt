@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SendingCollector
import unnamed.ThreadContextKt

// Runs the block in the current frame with the given context's thread state installed.
internal suspend fun <T, V> collectUndispatched(
    context: CoroutineContext,
    value: V,
    oldValue: Any? = ThreadContextKt.threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { uCont ->
    val oldState = ThreadContextKt.updateThreadContext(context, oldValue)
    try {
        // If the block does not suspend, its value is returned straight from
        // suspendCoroutineUninterceptedOrReturn.
        block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(uCont, context))
    } finally {
        // This runs even when the block throws, so oldState is always handed back to
        // ThreadContextKt.restoreThreadContext.
        ThreadContextKt.restoreThreadContext(context, oldState)
    }
}

public fun <T> FlowCollector<T>.asUndispatchedCollector(
    context: CoroutineContext
): FlowCollector<T> = when {
    // These two collectors are returned unwrapped. Every other collector is wrapped with the
    // context.
    this is SendingCollector<*> || this is NopCollector -> this
    else -> UndispatchedContextCollector(this, context)
}

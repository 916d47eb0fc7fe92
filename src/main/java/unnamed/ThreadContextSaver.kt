/*
 * Records thread context elements, up to size of them, together with the state each one replaced,
 * so that all of them can be restored together.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

@Suppress("UNCHECKED_CAST")
class ThreadContextSaver(
    @JvmField val context: CoroutineContext,
    size: Int
) {
    @JvmField
    val values: Array<Any?> = arrayOfNulls<Any>(size)

    @JvmField
    val elements: Array<ThreadContextElement<Any?>?> = arrayOfNulls(size)

    @JvmField
    var index: Int = 0

    /**
     * Each call fills the next slot; calling more than size times overflows the arrays.
     */
    fun saveElement(op: ThreadContextElement<*>, old: Any?) {
        val i = index
        values[i] = old
        elements[i] = op as ThreadContextElement<Any?>
        index = i + 1
    }

    /**
     * Restores in reverse order of saving, so the last element installed is undone first. Every
     * slot must have been filled by saveElement, or the !! throws.
     */
    fun restoreElements(context: CoroutineContext) {
        for (i in elements.indices.reversed()) {
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}

/*
 * Calls StubGenerator.getNames() and logs the returned names, together with the milliseconds
 * elapsed since just before that call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class PreloadTask : Lambda<Unit>(1), (AsyncScope) -> Unit {
    companion object {
        @JvmField
        val instance: PreloadTask = PreloadTask()
    }

    override fun invoke(scope: AsyncScope) {
        val currentTimeMillis = System.currentTimeMillis()
        CoreUtils.log(
            "ServiceStubGenerate",
            "preload: ${StubGenerator.getNames()}, ${System.currentTimeMillis() - currentTimeMillis}ms"
        )
    }
}

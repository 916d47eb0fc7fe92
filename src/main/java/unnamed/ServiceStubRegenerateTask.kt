/*
 * Regenerates service stubs in the background, then compares the current signature with the one
 * passed in. If they differ, it marks a restart as pending, clears the binder cache and restarts
 * the core system. Otherwise it only logs that nothing changed.
 */
package unnamed

import com.zenvolix.lib.FCore
import kotlin.jvm.internal.Lambda

class ServiceStubRegenerateTask(
    stubGenerator: StubGenerator,
    private val ifSignature: String
) : Lambda<Unit>(1), (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        CoreUtils.log("ServiceStubGenerate", "doAsync generate ${StubSignatureHolder.getCurrentSignature()}")
        StubGenerator.generate()
        if (!CoreUtils.isSameSignature(
                StubSignatureHolder.getCurrentSignature(),
                ifSignature
            )
        ) {
            CoreUtils.log("ServiceStubGenerate", "doAsync generate done. restartCoreSystem")
            IpcInterceptor.restartPending.set(true)
            IpcInterceptor.binderCache.clearAll()
            FCore.get().restartCoreSystem()
        } else {
            CoreUtils.log("ServiceStubGenerate", "doAsync generate done. not update.")
        }
    }
}

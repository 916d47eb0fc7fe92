/*
 * Calls recreateDir on the output directory, then writes one generated Java source file per class
 * name into it. A failure for one name is logged, and the loop moves on to the next name.
 */
package unnamed

import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class ClassRefWriteTask(
    private val outputDir: File,
    private val classNames: ArrayList<String>
) : Lambda<Unit>(1), (AsyncScope) -> Unit {
    override fun invoke(scope: AsyncScope) {
        outputDir.recreateDir()
        for (className in classNames) {
            runCatching {
                val text: String = CoreUtils.classRefSource(className)
                // Dots in the name become underscores, so "a.b.C" is written to a_b_C.java.
                val bridgeFile = File(outputDir, "${className.replace(".", "_")}.java")
                bridgeFile.writeText(text)
            }.getOrElse {
                CoreUtils.logError("ServiceStubGenerate", "generateClassRef error.", it)
            }
        }
    }
}

// Stand-in for the FCore engine's activity manager service (unnamed.FActivityManagerService):
// launching goes through the FCore stand-in; there are no processes to preload.
package unnamed

import android.content.Intent
import com.zenvolix.lib.FCore

class FActivityManagerService private constructor() {
    companion object {
        private val instance = FActivityManagerService()

        fun get(): FActivityManagerService = instance
    }

    fun launchIntent(intent: Intent, userId: Int) {
        val packageName = intent.`package` ?: intent.component?.packageName ?: return
        FCore.get().launchApk(packageName, userId)
    }

    fun preloadApplication(packageName: String, processName: String, userId: Int) {
    }
}

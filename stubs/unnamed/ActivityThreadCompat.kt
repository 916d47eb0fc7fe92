// Stand-in for the FCore engine's unnamed.ActivityThreadCompat: the mirror of the current
// android.app.ActivityThread.
package unnamed

import android.app.ActivityThread
import com.zenvolix.mirror.android.app.ActivityThreadContext
import top.niunaijun.blackreflection.BlackReflection

class ActivityThreadCompat {
    companion object {
        fun currentActivityThread(): ActivityThreadContext =
            BlackReflection.create(ActivityThreadContext::class.java, ActivityThread.currentActivityThread(), false)
    }
}

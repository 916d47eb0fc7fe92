// Stand-in for the FCore engine's activity record (unnamed.ActivityRecord): an activity started in
// a proxy slot, and the stack it sits in.
package unnamed

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo

class ActivityRecord(
    private val intent: Intent,
    private val info: ActivityInfo?,
    private val stack: Stack,
    /** The proxy slot it runs in. */
    val location: Int
) {
    fun intent(): Intent = intent

    fun info(): ActivityInfo? = info

    fun component(): ComponentName? = intent.component

    fun stack(): Stack = stack

    class Stack {
        @JvmField
        val records: MutableList<ActivityRecord> = ArrayList()

        @JvmField
        var counter = 0

        fun topRecord(): ActivityRecord? = records.lastOrNull()

        private fun isTopAt(info: ActivityInfo, location: Int, launchMode: Int): Boolean {
            val top = topRecord() ?: return false
            return top.location == location && top.info?.launchMode == launchMode &&
                    top.component()?.className == info.name
        }

        fun isStandardTopAt(info: ActivityInfo, location: Int) =
            isTopAt(info, location, ActivityInfo.LAUNCH_MULTIPLE)

        fun isSingleTopAt(info: ActivityInfo, location: Int) =
            isTopAt(info, location, ActivityInfo.LAUNCH_SINGLE_TOP)

        /** The next of the four slots after the top record's. */
        fun standardLocation(): Int = ((topRecord()?.location ?: -1) + 1) % 4

        fun singleTaskLocation(): Int =
            (records.count { it.info?.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK }) % 4

        /** The intent of a single-task record already started for the same component. */
        fun findSingleTaskIntent(intent: Intent): Intent? = records.lastOrNull {
            it.info?.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && it.component() == intent.component
        }?.intent()
    }
}

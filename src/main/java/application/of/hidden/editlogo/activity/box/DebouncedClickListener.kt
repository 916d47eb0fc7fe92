/*
 * Back-button listener that finishes the given AppListActivity. It ignores clicks on target that
 * come within interval ms of the last accepted one.
 */
package application.of.hidden.editlogo.activity.box

import android.view.View
import android.widget.Checkable
import unnamed.ClickTimeUtils

class DebouncedClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: AppListActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val last = ClickTimeUtils.getLastClickTime(target)
        // Checkable views skip the time check.
        if (now - last > interval || target is Checkable) {
            ClickTimeUtils.setLastClickTime(target, now)
            activity.finish()

        }
    }
}

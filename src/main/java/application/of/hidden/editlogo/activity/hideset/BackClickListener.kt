/*
 * Back button listener that finishes ChangeIconActivity. It ignores clicks that arrive within
 * interval milliseconds of the last recorded click on the same view, unless that view is
 * Checkable.
 */
package application.of.hidden.editlogo.activity.hideset

import android.view.View
import android.widget.Checkable
import unnamed.ClickTimeUtils

class BackClickListener(
    val view: View,
    val interval: Long,
    private val activity: ChangeIconActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // Ignore repeated clicks within the interval
        if (currentClickTime - ClickTimeUtils.getLastClickTime(view) > interval || view is Checkable) {
            ClickTimeUtils.setLastClickTime(view, currentClickTime)
            activity.finish()
        }
    }
}

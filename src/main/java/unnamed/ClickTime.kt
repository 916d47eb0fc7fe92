package unnamed

import android.view.View

/**
 * The Kotlin form of ClickTimeUtils: click time as view extensions, and a debounced click.
 */
fun View.getLastClickTime(): Long = ClickTimeUtils.getLastClickTime(this)

fun View.setLastClickTime(time: Long) = ClickTimeUtils.setLastClickTime(this, time)

/**
 * time is the minimum gap in ms. It shares its tag with ClickTimeUtils, so both debounce against
 * the same last click. Checkable views run block on every click.
 */
inline fun <T : View> T.singleClick(time: Long = 800, crossinline block: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - getLastClickTime() > time || this is android.widget.Checkable) {
            setLastClickTime(now)
            block(this)
        }
    }
}

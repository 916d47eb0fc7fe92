/*
 * Draws a thin colored divider under each RecyclerView item. The constructor converts the dp
 * height and left margin to pixels once. getItemOffsets then reserves that height below every
 * item, and onDrawOver paints a filled rectangle into the gap after the items are drawn.
 */
package application.of.hidden.editlogo.entity

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.weldanor.iee.R

import kotlin.math.roundToInt

class ListItemDecoration @JvmOverloads constructor(context: Context, @ColorInt color: Int = ContextCompat.getColor(context, R.color.divider), height: Int = 1, marginLeft: Int = 0):RecyclerView.ItemDecoration() {

    private val mPaint = Paint()
    private var lineHeight = 1
    private var lineMarginLeft = 0
    init {
        mPaint.isAntiAlias = true
        mPaint.color = color
        lineHeight =dpToPx(context, height)
        lineMarginLeft =dpToPx(context, marginLeft)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Reserves exactly lineHeight pixels below every item, so the divider drawn in onDrawOver
        // has room and does not cover the next item.
        outRect.bottom = lineHeight
    }

    // Draws a divider line directly below each visible child, indented by lineMarginLeft
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        for(i in 0 until parent.childCount) {
            val childAt = parent.getChildAt(i)
            val params = childAt.layoutParams as RecyclerView.LayoutParams
            // The line starts below the child's bottom margin, which is the spot where the
            // reserved offset begins.
            val top = childAt.bottom + params.bottomMargin
            val bottom = top + lineHeight
            val left = childAt.left + lineMarginLeft
            // This works out to the child's own right edge, so only the left side is indented:
            // with left 0, width 1080 and margin 16 px, the line spans 16 to 1080.
            val right = childAt.width + left - lineMarginLeft
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
        }
    }

    fun dpToPx(context: Context, dp: Int): Int {
        // Scales by screen density and rounds, so 1 dp at density 2.75 becomes 2.75 and then 3 px.
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}

/*
 * A modal two-button tip dialog whose title, message, button labels, text colours and backgrounds
 * all come from the constructor. In onCreate it inflates the layout, sizes the window, blocks
 * cancelling by back press or outside tap, and then binds the views and click handlers. Each
 * button calls its matching TipListener method and then dismisses the dialog. The companion
 * showDialog builds and shows the dialog in one call. The view properties look the view up on
 * every access, so they only work once setContentView has run.
 */
package application.of.hidden.editlogo.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import android.graphics.Point
import android.os.Bundle

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.weldanor.iee.R


import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class CommonTipsDialog(
        context: Context,
        private val title: String = "提示",
        private val content: String,
        private val leftText: String = "取消",
        @ColorRes private val leftTextColor: Int = R.color.black,
        private @DrawableRes val leftBtnBackground: Int = R.drawable.shape_white_left_bottom_solid8,
        private val rightText: String = "确认",
        @ColorRes private val rightTextColor: Int = R.color.black,
        private @DrawableRes val rightBtnBackground: Int = R.drawable.shape_white_right_bottom_solid8,
        private val mListener: TipListener?) : Dialog(context, R.style.CustomDialog) {
    /**
     * These getters call findViewById on each read instead of caching, so they return views only
     * after onCreate has set the layout.
     */
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)
    private val tvContent: TextView get() = findViewById(R.id.tvContent)
    private val tvLeftBtn: TextView get() = findViewById(R.id.tvLeftBtn)
    private val tvRightBtn: TextView get() = findViewById(R.id.tvRightBtn)


    companion object {
        /**
         * Builds and shows the dialog at once; the listener comes before rightBtnBackground here, so
         * pass later arguments by name.
         */
        fun showDialog(
                context: Context,
                title: String = "提示",
                content: String,
                leftText: String = "取消",
                @ColorRes leftTextColor: Int = R.color.black,
                @DrawableRes leftBtnBackground: Int = R.drawable.shape_white_left_bottom_solid8,
                rightText: String = "确认",
                @ColorRes rightTextColor: Int = R.color.black,
                mListener: TipListener?,
                @DrawableRes rightBtnBackground: Int = R.drawable.shape_white_right_bottom_solid8) {
            // The arguments are passed in the constructor's order, which puts rightBtnBackground
            // before the listener, unlike this function's own parameter list.
            CommonTipsDialog(context, title, content, leftText, leftTextColor, leftBtnBackground, rightText, rightTextColor, rightBtnBackground, mListener).show()
        }
    }

    private fun initViewAndData() {
        tvTitle.text = title
        tvContent.text = content
        tvLeftBtn.text = leftText
        // leftTextColor is a colour resource id, so it is resolved to an actual colour value here
        // before being assigned.
        tvLeftBtn.textColor = ContextCompat.getColor(context, leftTextColor)
        tvLeftBtn.backgroundResource = leftBtnBackground
        tvRightBtn.text = rightText
        tvRightBtn.textColor = ContextCompat.getColor(context, rightTextColor)
        tvRightBtn.backgroundResource = rightBtnBackground

        // The listener runs before dismiss and receives the still-showing dialog; with a null
        // listener, a tap just closes it.
        tvLeftBtn.setOnClickListener {
            mListener?.doLeftEvent(this)
            dismiss()
        }
        tvRightBtn.setOnClickListener {
            mListener?.doRightEvent(this)
            dismiss()
        }
    }

    // The dialog takes three quarters of the screen width.
    private fun setWidth() {
        val params = window?.attributes
        val display = window?.windowManager?.defaultDisplay
        val point = Point()
        display?.getSize(point)
        // For example, a display 1080 px wide gives 1080 × 0.75 = 810 px; if there is no window,
        // nothing changes.
        params?.width = (point.x * 0.75).toInt()
        window?.attributes = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setWidth and initViewAndData, because the view getters
        // find nothing without it.
        setContentView(R.layout.dialog_common_tips)
        setWidth()
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initViewAndData()
    }

    interface TipListener {

        /**
         * The default empty body means an implementer only has to provide doRightEvent.
         */
        fun doLeftEvent(dialog: CommonTipsDialog) {}

        fun doRightEvent(dialog: CommonTipsDialog)
    }
}

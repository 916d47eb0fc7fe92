/*
 * A modal message dialog that is fully built in init: it inflates its layout, turns off back-press
 * and outside-tap cancelling, fills in the title and message, and wires the buttons. Each button
 * dismisses the dialog first and then reports the choice to event, with 0 for negative and 1 for
 * positive.
 */
package application.of.hidden.editlogo.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import android.view.View

import androidx.annotation.DrawableRes

import com.weldanor.iee.R


import unnamed.singleClick

class MsgDialog (
    context: Context,
    msg: String,
    title: String = "提示",
    negative: String = "取消",
    positive: String = "确定",
    visibleNegative: Boolean = true,
    @DrawableRes positiveBackgroundRes: Int = R.drawable.btn_dialog_positive,
    event: (event: Int) -> Unit = {println(it)}
): Dialog(context, R.style.CustomDialog) {
    private val tvTitle: TextView get() = findViewById(R.id.tvTitle)
    private val tvMsg: TextView get() = findViewById(R.id.tvMsg)
    private val tvNegative: TextView get() = findViewById(R.id.tvNegative)
    private val tvPositive: TextView get() = findViewById(R.id.tvPositive)
    init {
        setContentView(R.layout.dialog_msg)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvTitle.text = title
        tvMsg.text = msg
        // When the negative button is hidden, it also gets no click handler, so event can only
        // receive 1.
        if (!visibleNegative){
            tvNegative.visibility = View.GONE
        } else {
            tvNegative.text = negative
            // Repeated clicks within the debounce interval are ignored.
            tvNegative.singleClick {
                dismiss()
                event(0)
            }
        }
        tvPositive.setBackgroundResource(positiveBackgroundRes)
        tvPositive.text = positive
        tvPositive.singleClick {
            dismiss()
            event(1)
        }
    }
}

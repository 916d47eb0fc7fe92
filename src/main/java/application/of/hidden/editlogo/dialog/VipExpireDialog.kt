/*
 * A non-cancellable, single-button dialog built in init from its own layout. Tapping the positive
 * button calls event(1) but does not dismiss the dialog, so closing it is left to the caller's
 * handler.
 */
package application.of.hidden.editlogo.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.weldanor.iee.R


import unnamed.singleClick

class VipExpireDialog (
        context: Context,
        @DrawableRes positiveBackgroundRes: Int = R.drawable.btn_dialog_positive,
        event: (event: Int) -> Unit = { println(it) }
): Dialog(context, R.style.CustomDialog) {
    private val tvPositive: TextView get() = findViewById(R.id.tvPositive)
    init {
        setContentView(R.layout.dialog_vip_expire)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        tvPositive.setBackgroundResource(positiveBackgroundRes)
        tvPositive.singleClick {
            event(1)
        }
    }
}

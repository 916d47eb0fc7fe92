/*
 * Dialog action that dismisses the dialog, if there is one, then finishes ChangeIconActivity,
 * whichever action index was pressed.
 */
package application.of.hidden.editlogo.activity.hideset

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

class ApplyDialogListener(
        private val activity: ChangeIconActivity
) : QMUIDialogAction.ActionListener {
    override fun onClick(dialog: QMUIDialog?, index: Int) {
        dialog?.dismiss()
        activity.finish()
    }
}

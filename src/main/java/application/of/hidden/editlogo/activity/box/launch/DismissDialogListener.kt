package application.of.hidden.editlogo.activity.box.launch

import com.blankj.utilcode.util.AppUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

/**
 * This listener is shared by dialogs that only need closing. It dismisses the dialog and then
 * relaunches the app.
 */
val dismissDialogListener: QMUIDialogAction.ActionListener =
    QMUIDialogAction.ActionListener { dialog, index ->
        dialog.dismiss()
        AppUtils.relaunchApp(true)
    }

package application.of.hidden.editlogo.activity.box.launch

import com.blankj.utilcode.util.b
import com.qmuiteam.qmui.widget.dialog.a

/**
 * This listener is shared by dialogs that only need closing. It dismisses the dialog and then
 * calls b.b(true).
 */
val dismissDialogListener: a.b =
    a.b { dialog, index ->
        dialog.dismiss()
        b.b(true)
    }

/*
 * Reset button listener. After the click debounce, it reads the icon pair last stored by
 * ApplyIconClickListener. If both names are non-empty, it switches the launcher back from to_class
 * to from_class, clears both keys and shows a dialog that finishes the activity through
 * ResetDialogListener. Otherwise a toast is shown.
 */
package application.of.hidden.editlogo.activity.hideset

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.Toast
import application.of.hidden.editlogo.entity.box.ApkUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import unnamed.ClickTimeUtils
import unnamed.ConfigStore

class ResetIconClickListener(
        val view: View,
        val interval: Long,
        private val activity: ChangeIconActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // Ignore repeated clicks within the interval
        if (currentClickTime - ClickTimeUtils.getLastClickTime(view) > interval || view is Checkable) {
            ClickTimeUtils.setLastClickTime(view, currentClickTime)
            // A null or empty value for either key counts as nothing to reset, so a second press
            // right after a reset only shows the toast.
            val fromClass = ConfigStore.get("from_class") as String?
            val toClass = ConfigStore.get("to_class") as String?
            if (!TextUtils.isEmpty(fromClass) && !TextUtils.isEmpty(toClass)) {
                ApkUtils.switchAppIcon(toClass, fromClass)
                ConfigStore.put("from_class", "")
                ConfigStore.put("to_class", "")
                QMUIDialog.MessageDialogBuilder(activity).setTitle("\u63d0\u793a")
                        .setMessage("\u8bbe\u7f6e\u6210\u529f").addAction("\u786e\u5b9a", ResetDialogListener(activity)).show()
            } else {
                Toast.makeText(activity.context, "当前为默认图标", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

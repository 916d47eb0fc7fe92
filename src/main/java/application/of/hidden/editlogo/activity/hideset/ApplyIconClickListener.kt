/*
 * Handles the apply button. After a click debounce, it finds the selected Item in the activity's
 * iconItems. For VIP accounts it switches the launcher component from that item's from_class to
 * its to_class and stores the pair in ConfigStore under from_class and to_class, so
 * ResetIconClickListener can reverse it later. Accounts that are not VIP are shown an ad instead,
 * and when nothing is selected a tip appears on the apply button.
 */
package application.of.hidden.editlogo.activity.hideset

import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import application.of.hidden.editlogo.entity.box.ApkUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import unnamed.AccountManager
import unnamed.AdManager
import unnamed.ClickTimeUtils
import unnamed.ConfigStore

class ApplyIconClickListener(
        val view: View,
        val interval: Long,
        private val activity: ChangeIconActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentClickTime = System.currentTimeMillis()
        // Ignore repeated clicks within the interval
        if (currentClickTime - ClickTimeUtils.getLastClickTime(view) > interval || view is Checkable) {
            ClickTimeUtils.setLastClickTime(view, currentClickTime)
            // If several items had select set, the last one in list order would win, but
            // onItemClick keeps at most one set.
            var selectItem: ChangeIconActivity.Item? = null
            activity.iconItems.forEach {
                if (it.select) {
                    selectItem = it
                }
            }
            if (selectItem != null) {
                if (AccountManager.getInstance().isVip()) {
                    // Restore the previously applied icon before switching to the new one
                    val fromClass = ConfigStore.get("from_class") as String?
                    val toClass = ConfigStore.get("to_class") as String?
                    if (!TextUtils.isEmpty(fromClass) && !TextUtils.isEmpty(toClass)) {
                        // The arguments are swapped compared with the forward switch below, which
                        // undoes the earlier change. The keys are blanked so that a switch that
                        // fails before the new pair is stored leaves nothing stale to reset.
                        ApkUtils.switchAppIcon(toClass, fromClass)
                        ConfigStore.put("from_class", "")
                        ConfigStore.put("to_class", "")
                    }
                    // The pair is stored only after the switch call returns, so ConfigStore
                    // describes the switch that was made.
                    ApkUtils.switchAppIcon(selectItem!!.from_class, selectItem!!.to_class)
                    ConfigStore.put("changeicon", true)
                    ConfigStore.put("from_class", selectItem!!.from_class)
                    ConfigStore.put("to_class", selectItem!!.to_class)
                    // Confirming goes through ApplyDialogListener, which dismisses the dialog and
                    // finishes the activity.
                    QMUIDialog.MessageDialogBuilder(activity).setTitle("\u63d0\u793a")
                            .setMessage("\u8bbe\u7f6e\u6210\u529f").addAction("\u786e\u5b9a", ApplyDialogListener(activity)).show()
                } else {
                    AdManager.getInstance().showAd(activity.activity)
                }
            } else {
                activity.showInfoTip(activity.viewBinding.sureRl, "\u8bf7\u9009\u62e9\u5e94\u7528\u6837\u5f0f")
            }
        }
    }
}

/*
 * Gates a fragment's action behind runtime permissions. When all are already granted the callback
 * runs at once; otherwise a dialog shows the reason, and only 同意 starts the XXPermissions request.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Asks for permissions with the reason shown first; the callback runs once all are granted (at
 * once when they already are).
 */
public final class PermissionRequester {

    public interface Callback {
        void onGranted();
    }

    private PermissionRequester() {
    }

    public static void request(Fragment fragment, String reason, Callback callback, String... permissions) {
        // requireContext throws when the fragment is not attached.
        if (XXPermissions.isGranted(fragment.requireContext(), permissions)) {
            callback.onGranted();
            return;
        }
        new QMUIDialog.MessageDialogBuilder(fragment.requireContext())
                .setTitle("权限申请")
                .setMessage(reason)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("同意", (dialog, index) -> {
                    dialog.dismiss();
                    // The callback runs only when every permission was granted; a partial or
                    // denied answer, or 取消 in the dialog, runs nothing.
                    XXPermissions.with(fragment).permission(permissions).request((granted, all) -> {
                        if (all) {
                            callback.onGranted();
                        }
                    });
                })
                .show();
    }
}

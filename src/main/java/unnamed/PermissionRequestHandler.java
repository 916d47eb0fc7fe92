/*
 * Intercepts XXPermissions requests so that explanatory UI goes with each request. That UI is a
 * QMUI dialog when special permissions are involved, or a popup at the top of the screen shown
 * shortly after a plain runtime request in portrait. launchPermissionRequest sorts the permissions
 * into special and common lists and picks the path; requestPermissions launches the
 * PermissionFragment and schedules the popup on a main-thread handler. The requesting flag is set
 * at launch and cleared in finishPermissionRequest, so a late popup cannot outlive its request. A
 * do-not-ask-again denial opens a dialog that sends the user to settings, and it repeats until
 * they grant or cancel.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.doris.media.picker.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.PermissionFragment;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestHandler implements OnPermissionInterceptor {
    /**
     * Built lazily by showPopup and kept for later requests; after the first build, only its two
     * texts are refreshed.
     */
    public PopupWindow permissionPopup;
    /**
     * Overwritten with a description of the currently denied permissions at launch and before each
     * denied dialog, so it always reflects the latest denial.
     */
    public String title;
    public final String content;
    /**
     * Bound to the main looper, so the delayed popup task runs on the UI thread.
     */
    public final Handler handler;
    /**
     * True from launchPermissionRequest until finishPermissionRequest; the delayed popup task
     * checks it, so a request that has already ended shows nothing.
     */
    public boolean requesting;

    public PermissionRequestHandler(String mTitle, String mContent) {
        this.title = mTitle;
        this.content = mContent;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * True only for MANAGE_EXTERNAL_STORAGE below Android 11; such a permission is grouped with
     * the special ones but never forces the dialog path.
     */
    public final boolean isManageExternalStorageUnsupported(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R && TextUtils.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, permission);
    }


    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions, final OnPermissionCallback callback) {
        requesting = true;
        // Only still-denied permissions feed the title and the direct request, so ones already
        // granted are not asked for again.
        List<String> deniedPermissions = XXPermissions.getDenied(activity, allPermissions);
        int requestedOrientation = activity.getResources().getConfiguration().orientation;
        title = PermissionTextUtils.getPermissionString(CollectionsKt.toMutableList(deniedPermissions));
        // Portrait is the starting condition for the direct path, and the loop below can veto it.
        boolean directRequest = requestedOrientation == Configuration.ORIENTATION_PORTRAIT;
        ArrayList<String> listSpecialPermission = new ArrayList<>();
        ArrayList<String> listCommonPermission = new ArrayList<>();

        for (String permission : allPermissions) {
            if (XXPermissions.isSpecial(permission) || isManageExternalStorageUnsupported(permission)) {
                listSpecialPermission.add(permission);
            } else {
                listCommonPermission.add(permission);
            }

            // An ungranted special permission needs the explanation dialog first, so it disables
            // the direct path; a special permission that is already granted does not.
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission) && !isManageExternalStorageUnsupported(permission)) {
                directRequest = false;
            }
        }
        if (directRequest) {
            // Direct path: the runtime request plus the delayed popup, covering the denied
            // permissions only.
            requestPermissions(activity, new ArrayList<>(deniedPermissions), callback, requesting);
            return;
        }

        // Reached in landscape, or in portrait when some special permission is still ungranted.
        if (!listSpecialPermission.isEmpty()) {
           new QMUIDialog.MessageDialogBuilder(activity)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(title)
                    .setMessage(content)
                    .addAction("取消", (dialog, which) -> {
                        dialog.dismiss();
                        if (callback != null) {
                            // Cancelling reports only the special permissions as denied, with
                            // never false; the common ones are neither requested nor reported.
                            callback.onDenied(listSpecialPermission, false);
                        }
                    })
                    .addAction("前往授权", (dialog, which) -> {
                        dialog.dismiss();
                        // Special permissions are requested first, with this handler as
                        // interceptor again, so its hooks also run for this sub-request.
                        PermissionFragment.launch(activity, listSpecialPermission, PermissionRequestHandler.this, new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Common permissions are requested only after every special one is
                                // granted; a partial grant goes straight to the caller.
                                if (all && !listCommonPermission.isEmpty()) {
                                    requestPermissions(activity, listCommonPermission, callback, true);
                                } else if (callback != null) {
                                    callback.onGranted(permissions, all);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (callback != null) {
                                    callback.onDenied(permissions, never);
                                }
                            }
                        });
                    })
                    .show();
        } else {
            // Only common permissions, in landscape: requested without the popup.
            PermissionFragment.launch(activity, listCommonPermission, this, callback);
        }
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipped, OnPermissionCallback callback) {
        // The flag is cleared before dismissing, so a delayed task still pending cannot reopen the
        // popup.
        requesting = false;
        dismissPopup();
    }
    public final void dismissPopup() {
        // Returns quietly when no popup was ever built or it is already hidden.
        if (permissionPopup == null || !permissionPopup.isShowing()) {
            return;
        }
        permissionPopup.dismiss();
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions, List<String> deniedPermissions, boolean doNotAskAgain, final OnPermissionCallback callback) {
        // The caller hears of the denial before any follow-up UI appears.
        if (callback != null) {
            callback.onDenied(deniedPermissions, doNotAskAgain);
        }
        // Only a permanent denial leads to the settings dialog; an ordinary denial just shows a
        // short toast.
        if (doNotAskAgain) {
            title = PermissionTextUtils.getPermissionString(CollectionsKt.toMutableList(deniedPermissions));
            showDeniedDialog(activity, allPermissions, deniedPermissions, callback);
        } else {
            Toast toast = Toast.makeText(activity, "未授予权限，会导致功能无法使用", Toast.LENGTH_SHORT);
            toast.show();
        }
    }
    /**
     * Launches the system request at once and queues the explanation popup 300 ms later on the
     * main thread.
     */
    public final void requestPermissions(Activity activity, ArrayList<String> allPermissions, OnPermissionCallback callback, boolean requesting) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
        // 稍后在界面顶部显示权限说明弹窗
        handler.postDelayed(() -> {
            // Skips the popup if the request finished in the meantime or the activity is finishing
            // or destroyed.
            if (!this.requesting || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            // The decor view is the anchor, so with TOP gravity the popup sits at the top of the
            // whole window.
            showPopup(activity, (ViewGroup) activity.getWindow().getDecorView());
        }, 300);
    }
    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions, List<String> grantedPermissions, boolean all, final OnPermissionCallback callback) {
        // Forwards the grant unchanged; with no callback, the result is dropped.
        if (callback == null) {
            return;
        }
        callback.onGranted(grantedPermissions, all);
    }
    public final void showPopup(Activity activity, ViewGroup viewGroup) {
        // The window and its layout are built once; each call then sets the title and content
        // again and shows it.
        if (permissionPopup == null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.media_picker_popup_permission_description, viewGroup, false);
            permissionPopup = new PopupWindow(activity);
            permissionPopup.setContentView(view);
            permissionPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            permissionPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            permissionPopup.setAnimationStyle(android.R.style.Animation_Dialog);
            permissionPopup.setTouchable(true);
            // Outside touches are enabled together with a transparent background, so tapping
            // elsewhere can close the popup without a visible frame.
            permissionPopup.setOutsideTouchable(true);
            permissionPopup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        ((TextView) permissionPopup.getContentView().findViewById(R.id.mediaPicker_permission_title)).setText(title);
        ((TextView) permissionPopup.getContentView().findViewById(R.id.mediaPicker_permission_content)).setText(content);
        permissionPopup.showAtLocation(viewGroup, Gravity.TOP, 0, 0);
    }
    public final void showDeniedDialog(Activity activity, List<String> allPermissions, List<String> deniedPermissions, final OnPermissionCallback callback) {
        // Stops the dialog from showing on a missing or closing activity, which matters for the
        // repeated calls made after returning from settings.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        new QMUIDialog.MessageDialogBuilder(activity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(title)
                .setMessage("获取失败或被禁止，请手动授予权限。\n\n" + content)
                .addAction("取消", (dialog, which) -> {
                    dismissPopup();
                    dialog.dismiss();
                })
                .addAction("前往授权", (dialog, which) -> {
                    dialog.dismiss();
                    // Opens the system settings page for the still-denied permissions; the page
                    // callback decides whether to loop.
                    XXPermissions.startPermissionActivity(activity, deniedPermissions, new OnPermissionPageCallback() {
                        @Override
                        public void onGranted() {
                            dismissPopup();
                            if (callback != null) {
                                // Reports the whole permission list as granted with all set to
                                // true, not just the ones that were denied.
                                callback.onGranted(allPermissions, true);
                            }
                        }

                        @Override
                        public void onDenied() {
                            // Recomputes which permissions are still denied and shows the dialog
                            // again for them, so the user is asked until they grant or tap cancel.
                            List<String> deniedList = XXPermissions.getDenied(activity, allPermissions);
                            title = PermissionTextUtils.getPermissionString(deniedList);
                            showDeniedDialog(activity, allPermissions, deniedList, callback);
                        }
                    });
                })
                .show();
    }

}

// Stand-in for XXPermissions (com.hjq.permissions): the hooks around a permission request. The
// defaults ask the host straight away and pass the outcome to the callback.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionInterceptor {

    /** Called when some permission is not yet granted; starts the request. */
    default void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                         OnPermissionCallback callback) {
        PermissionFragment.launch(activity, allPermissions, this, callback);
    }

    default void grantedPermissionRequest(Activity activity, List<String> allPermissions,
                                          List<String> grantedPermissions, boolean all,
                                          OnPermissionCallback callback) {
        if (callback != null) callback.onGranted(grantedPermissions, all);
    }

    default void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                         List<String> deniedPermissions, boolean doNotAskAgain,
                                         OnPermissionCallback callback) {
        if (callback != null) callback.onDenied(deniedPermissions, doNotAskAgain);
    }

    /** Called last, after the outcome; skipped is true when nothing had to be asked. */
    default void finishPermissionRequest(Activity activity, List<String> allPermissions,
                                         boolean skipped, OnPermissionCallback callback) {
    }
}

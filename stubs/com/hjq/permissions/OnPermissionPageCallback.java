// Stand-in for XXPermissions (com.hjq.permissions): the outcome after the user returns from the
// host's settings page.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    void onDenied();
}

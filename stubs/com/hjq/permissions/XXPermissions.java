// Stand-in for XXPermissions (com.hjq.permissions): the request builder and the permission checks.
// A permission is judged by the host: special ones by their settings state, runtime ones by
// Context.checkSelfPermission, and one the host does not define (such as
// com.android.permission.GET_INSTALLED_APPS outside the ROMs that have it) counts as granted.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) this.permissions.add(permission);
        }
        return this;
    }

    /** Reports at once when all are granted; otherwise hands over to the interceptor. */
    public void request(OnPermissionCallback callback) {
        // Permissions missing from the app's manifest go unchecked here, while the real library
        // throws for them in debug mode.
        Activity activity = findActivity(context);
        if (activity == null) {
            throw new IllegalArgumentException("XXPermissions needs an Activity context");
        }
        OnPermissionInterceptor hooks = new OnPermissionInterceptor() { };
        List<String> all = new ArrayList<>(permissions);
        if (getDenied(activity, all).isEmpty()) {
            hooks.grantedPermissionRequest(activity, all, all, true, callback);
            hooks.finishPermissionRequest(activity, all, true, callback);
        } else {
            hooks.launchPermissionRequest(activity, all, callback);
        }
    }

    public static boolean isGranted(Context context, String... permissions) {
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    public static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!hostGrants(context, permission)) denied.add(permission);
        }
        return denied;
    }

    /** Special permissions are granted on a settings page rather than by the runtime prompt. */
    public static boolean isSpecial(String permission) {
        // Only these four count as special in this stub, while the real library also grants
        // others, such as usage-stats access, on a settings page.
        switch (permission) {
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
            case Manifest.permission.WRITE_SETTINGS:
                return true;
            default:
                return false;
        }
    }

    /** Opens the host's settings page for the permissions and reports once the user is back. */
    public static void startPermissionActivity(Activity activity, List<String> permissions,
                                               OnPermissionPageCallback callback) {
        PermissionFragment.openSettings(activity, permissions, callback);
    }

    private static boolean hostGrants(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        ? Environment.isExternalStorageManager()
                        : hostGrants(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                return context.getPackageManager().canRequestPackageInstalls();
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Manifest.permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            default:
                return !isKnownToHost(context, permission)
                        || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private static boolean isKnownToHost(Context context, String permission) {
        if (permission.startsWith("android.permission.")) return true;
        try {
            context.getPackageManager().getPermissionInfo(permission, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The settings page for the first special permission still denied, else the app's details. */
    static Intent settingsIntent(Context context, List<String> permissions) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        for (String permission : permissions) {
            if (hostGrants(context, permission)) continue;
            switch (permission) {
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg);
                    }
                    break;
                case Manifest.permission.REQUEST_INSTALL_PACKAGES:
                    return new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, pkg);
                case Manifest.permission.SYSTEM_ALERT_WINDOW:
                    return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg);
                case Manifest.permission.WRITE_SETTINGS:
                    return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, pkg);
                default:
                    break;
            }
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

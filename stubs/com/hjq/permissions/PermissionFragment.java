// Stand-in for XXPermissions (com.hjq.permissions): a headless fragment that asks the host for the
// permissions still denied (settings pages for special ones, then the runtime prompt for the rest),
// then reports through the interceptor and removes itself. It also serves
// XXPermissions.startPermissionActivity: open the settings page, report on return.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_PAGE = 1;
    private static final int REQUEST_RUNTIME = 2;

    private List<String> permissions;
    private OnPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;
    private boolean started;
    private boolean pageShown;
    private boolean runtimeAsked;

    public static void launch(Activity activity, List<String> permissions,
                              OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        attach(activity, fragment);
    }

    static void openSettings(Activity activity, List<String> permissions,
                             OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.pageCallback = callback;
        attach(activity, fragment);
    }

    private static void attach(Activity activity, PermissionFragment fragment) {
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) return;
        started = true;
        next();
    }

    /** One step at a time: a settings page, then the runtime prompt, then the report. */
    private void next() {
        Activity activity = getActivity();
        List<String> denied = XXPermissions.getDenied(activity, permissions);
        if (pageCallback != null) {
            if (!pageShown) {
                pageShown = true;
                openPage(XXPermissions.settingsIntent(activity, denied));
                return;
            }
            remove();
            if (denied.isEmpty()) pageCallback.onGranted(); else pageCallback.onDenied();
            return;
        }
        if (!pageShown) {
            for (String permission : denied) {
                if (XXPermissions.isSpecial(permission)) {
                    pageShown = true;
                    openPage(XXPermissions.settingsIntent(activity, denied));
                    return;
                }
            }
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : denied) {
            if (!XXPermissions.isSpecial(permission)) runtime.add(permission);
        }
        if (!runtimeAsked && !runtime.isEmpty()) {
            runtimeAsked = true;
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
            return;
        }
        report(activity, denied);
    }

    private void openPage(Intent intent) {
        try {
            startActivityForResult(intent, REQUEST_PAGE);
        } catch (ActivityNotFoundException e) {
            next();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PAGE) next();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) next();
    }

    private void report(Activity activity, List<String> denied) {
        remove();
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, true, callback);
        } else {
            // Denied for good when the host would no longer show its prompt for one of them.
            boolean never = false;
            for (String permission : denied) {
                if (!XXPermissions.isSpecial(permission)
                        && !activity.shouldShowRequestPermissionRationale(permission)) {
                    never = true;
                }
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, never, callback);
            if (!granted.isEmpty()) {
                interceptor.grantedPermissionRequest(activity, permissions, granted, false, callback);
            }
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }

    private void remove() {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}

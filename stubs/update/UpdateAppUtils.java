// Stand-in for UpdateAppUtils' update.UpdateAppUtils: shows an update dialog over the top activity
// whose "update" button opens the APK URL in a browser (ACTION_VIEW); a forced update has no cancel
// button and cannot be dismissed.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;

import model.UpdateConfig;

public class UpdateAppUtils {
    private static final String PREFS = "update_app_utils";

    private String apkUrl = "";
    private String updateTitle = "";
    private String updateContent = "";
    private UpdateConfig updateConfig = new UpdateConfig();

    private UpdateAppUtils() {
    }

    // Each call starts a fresh request, so settings of an earlier update do not leak into the next.
    public static UpdateAppUtils getInstance() {
        return new UpdateAppUtils();
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String updateTitle) {
        this.updateTitle = updateTitle;
        return this;
    }

    public UpdateAppUtils updateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        return this;
    }

    public void update() {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Unless alwaysShow is set, a dialog for the same APK URL is shown only once.
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (!updateConfig.isAlwaysShow() && prefs.getBoolean(apkUrl, false)) {
            return;
        }
        prefs.edit().putBoolean(apkUrl, true).apply();

        boolean force = updateConfig.isForce();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(updateTitle)
                .setMessage(updateContent)
                .setCancelable(!force)
                .setPositiveButton("立即更新", null);
        if (!force) {
            builder.setNegativeButton("暂不更新", null);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(!force);
        dialog.show();
        // Set after show so that a forced dialog stays open after the button opens the URL.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // This stub always opens the URL in a browser, unlike UpdateAppUtils, which by default
            // downloads the APK inside the app and then starts its install.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No app on the device can open the URL; the dialog stays as it is.
            }
            if (!force) {
                dialog.dismiss();
            }
        });
    }
}

package application.of.hidden.editlogo.activity;

import android.view.View;
import android.widget.Checkable;

import unnamed.ClickTimeUtils;

/**
 * Opens PrivacyActivity with type 6. The last-click time is kept against targetView and only
 * advances when a click is accepted, so ignored taps do not extend the wait.
 */
public final class UserServiceInfoClickListener implements View.OnClickListener {
    public final long clickIntervalMillis;
    public final View targetView;
    public final UserInfoCollectActivity activity;

    public UserServiceInfoClickListener(View view, long j, UserInfoCollectActivity userInfoCollectActivity) {
        this.targetView = view;
        this.clickIntervalMillis = j;
        this.activity = userInfoCollectActivity;
    }

    // Ignores repeated clicks within the interval, except on checkable views.
    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - ClickTimeUtils.getLastClickTime(this.targetView) > this.clickIntervalMillis || (this.targetView instanceof Checkable)) {
            ClickTimeUtils.setLastClickTime(this.targetView, currentTimeMillis);
            PrivacyActivity.start(this.activity, 6);
        }
    }
}

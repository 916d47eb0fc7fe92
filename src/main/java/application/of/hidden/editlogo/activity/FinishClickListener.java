/*
 * Finishes the user info collection screen when its back button is tapped, dropping taps that come
 * too close to the last accepted one.
 */
package application.of.hidden.editlogo.activity;

import android.view.View;
import android.widget.Checkable;

import unnamed.ClickTimeUtils;

public final class FinishClickListener implements View.OnClickListener {
    public final long clickIntervalMillis;
    public final View targetView;
    public final UserInfoCollectActivity activity;

    public FinishClickListener(View view, long j, UserInfoCollectActivity userInfoCollectActivity) {
        this.targetView = view;
        this.clickIntervalMillis = j;
        this.activity = userInfoCollectActivity;
    }

    // Ignores repeated clicks within the interval, except on checkable views.
    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // The gap must strictly exceed the interval and is measured on targetView's stored time:
        // with 200 ms and a last tap at 1000, a tap at 1200 is dropped and one at 1201 finishes
        // the activity.
        if (currentTimeMillis - ClickTimeUtils.getLastClickTime(this.targetView) > this.clickIntervalMillis || (this.targetView instanceof Checkable)) {
            ClickTimeUtils.setLastClickTime(this.targetView, currentTimeMillis);
            this.activity.finish();
        }
    }
}

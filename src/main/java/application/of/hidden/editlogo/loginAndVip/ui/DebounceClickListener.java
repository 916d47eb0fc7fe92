/*
 * Click listener that finishes its ChangePasswordActivity, dropping clicks that come too soon
 * after the last accepted one on the same view.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.view.View;
import android.widget.Checkable;

import unnamed.ClickTimeUtils;

public final class DebounceClickListener implements View.OnClickListener {
    private final View view;
    private final long delayMillis;
    private final ChangePasswordActivity activity;

    @Override
    public final void onClick(View clicked) {
        long nowTime = System.currentTimeMillis();
        long lastClickTime = ClickTimeUtils.getLastClickTime(view);
        // With 200 ms, a click 150 ms after the last accepted one is ignored. Checkable views
        // always pass.
        if (nowTime - lastClickTime > delayMillis || view instanceof Checkable) {
            ClickTimeUtils.setLastClickTime(view, nowTime);
            activity.finish();
        }
    }

    public DebounceClickListener(View view, long delayMillis, ChangePasswordActivity activity) {
        this.view = view;
        this.delayMillis = delayMillis;
        this.activity = activity;
    }
}

package application.of.hidden.editlogo.loginAndVip.ui;

import android.view.View;
import android.widget.Checkable;

import unnamed.ClickTimeUtils;

/**
 * 防连击 点击事件
 */
public final class ThrottledClickListener implements View.OnClickListener {
    public final long intervalMillis;
    public final View view;
    public final VipActivity activity;


    public ThrottledClickListener(View view,
                                  long intervalMillis,
                                  VipActivity activity) {
        this.view = view;
        this.intervalMillis = intervalMillis;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long lastClickTime = ClickTimeUtils.getLastClickTime((View)this.view);
        if (currentTimeMillis - lastClickTime > this.intervalMillis || this.view instanceof Checkable) {
            ClickTimeUtils.setLastClickTime((View)this.view, currentTimeMillis);
            this.activity.finish();
        }
    }
}

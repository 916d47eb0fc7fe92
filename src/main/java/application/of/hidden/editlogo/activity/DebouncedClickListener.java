/*
 * Finishes the given activity on click unless the target view was clicked less than intervalMillis
 * ago, judged by the time ClickTimeUtils stores for that view. Checkable views skip the interval
 * check.
 */
package application.of.hidden.editlogo.activity;

import android.view.View;
import android.widget.Checkable;

import unnamed.ClickTimeUtils;

public final class DebouncedClickListener implements View.OnClickListener {
    public final View targetView;
    public final long intervalMillis;
    public final AboutUsActivity activity;

    public DebouncedClickListener(View view, long j, AboutUsActivity aboutUsActivity) {
        this.targetView = view;
        this.intervalMillis = j;
        this.activity = aboutUsActivity;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // For example, with the last click at 1000 and an interval of 200, a click at 1150 gives
        // 150 and is ignored, while a click at 1201 gives 201 and passes.
        if (currentTimeMillis - ClickTimeUtils.getLastClickTime(this.targetView) > this.intervalMillis || (this.targetView instanceof Checkable)) {
            ClickTimeUtils.setLastClickTime(this.targetView, currentTimeMillis);
            this.activity.finish();
        }
    }
}

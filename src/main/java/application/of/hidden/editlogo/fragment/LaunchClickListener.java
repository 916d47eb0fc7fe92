/*
 * Click listener that throttles repeated taps on a view, then asks the FCore instance to launch a
 * fixed package name for user 0.
 */
package application.of.hidden.editlogo.fragment;

import android.view.View;
import android.widget.Checkable;

import com.zenvolix.lib.FCore;

import unnamed.ClickTimeUtils;

public final class LaunchClickListener implements View.OnClickListener {
    public final long intervalMillis;
    public final View view;

    public LaunchClickListener(View view, long intervalMillis) {
        this.view = view;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public final void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within the interval, unless the view is checkable
        if (!(currentTimeMillis - ClickTimeUtils.getLastClickTime(this.view) > this.intervalMillis) && !(this.view instanceof Checkable)) {
            return;
        }
        // Stored only when a click passes, so taps inside the interval neither fire nor push the
        // window back.
        ClickTimeUtils.setLastClickTime(this.view, currentTimeMillis);
        // The package name and user id 0 are fixed here, so every accepted click makes the same
        // request.
        FCore.get().launchApk("com.tencent.mm", 0);
    }
}

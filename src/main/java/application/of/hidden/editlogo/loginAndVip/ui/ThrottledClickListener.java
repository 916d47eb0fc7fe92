/*
 * Click listener that finishes the given activity, but ignores clicks that come within interval
 * milliseconds of the last click accepted on the stored view, as tracked by ClickTimeUtils.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Checkable;

import unnamed.ClickTimeUtils;

/**
 * 防连击 点击事件
 */
public final class ThrottledClickListener implements View.OnClickListener {
   public final View view;
   public final long interval;
   public final Activity activity;

   public ThrottledClickListener(View view, long interval, Activity activity) {
      this.view = view;
      this.interval = interval;
      this.activity = activity;
   }

   @Override
   public final void onClick(View it) {
      long currentTime = System.currentTimeMillis();
      long lastClickTime = ClickTimeUtils.getLastClickTime(view);
      // Checkable views skip the interval; with 200 ms, a click 150 ms after the last accepted one
      // is dropped.
      if (currentTime - lastClickTime > interval || view instanceof Checkable) {
         ClickTimeUtils.setLastClickTime(view, currentTime);
         activity.finish();
      }
   }
}

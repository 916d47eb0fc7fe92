/*
 * Shows a centered popup built from the pop_vip_expire layout, with one action view that closes
 * the popup and then calls the sure() method of the registered callback, if there is one. Clicks
 * on that view are debounced per view through the timestamps kept in ClickTimeUtils. The callback
 * can be set with either addOnCallBack, which returns the popup for chaining, or setOnCallBack.
 */
package application.of.hidden.editlogo.view;

import android.content.Context;
import android.widget.Checkable;
import android.widget.TextView;

import com.weldanor.iee.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickTimeUtils;

public final class VipExpireNotice extends CenterPopupView {

    private OnCallBack onCallBack;

    @Override
    public void onCreate() {
        ((TextView) this.findViewById(application.of.hidden.editlogo.R.id.action))
          .setOnClickListener((view) -> {
             long currentClickTime = System.currentTimeMillis();
             // Time since the last accepted click on this same view; a click 150 ms after it is
             // dropped unless the view is Checkable.
             long elapsedTime = currentClickTime - ClickTimeUtils.getLastClickTime(view);
             // Ignore repeated clicks within 200 ms
             if (elapsedTime > 200L
                || view instanceof Checkable) {
                // The timestamp is stored only for accepted clicks, so dropped clicks do not push
                // the window forward.
                ClickTimeUtils.setLastClickTime(view, currentClickTime);
                // The popup is dismissed before the callback runs, and a null callback only closes
                // the popup.
                this.dismiss();
                OnCallBack callBack = this.getOnCallBack();
                if (callBack != null) {
                   callBack.sure();
                }
             }

          });
    }

    /**
     * Replaces any earlier callback.
     */
    public final VipExpireNotice addOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_vip_expire;
    }

    public final OnCallBack getOnCallBack() {
        return this.onCallBack;
    }

    public final void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public VipExpireNotice(Context context) {
        super(context);
    }

    public interface OnCallBack {
        void sure();
    }
}

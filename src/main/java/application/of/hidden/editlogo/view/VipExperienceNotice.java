/*
 * Shows a centered popup built from pop_experience_notice with two buttons, and either one closes
 * it: cancel reports sure() and action reports vip() to the registered OnCallBack. Both listeners
 * are attached in onCreate but read the callback at click time, so it can be attached after the
 * popup is built. Each button keeps its own 200 ms tap guard.
 */
package application.of.hidden.editlogo.view;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;


import com.weldanor.iee.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickTimeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VipExperienceNotice extends CenterPopupView {
    private OnCallBack onCallBack;

    public interface OnCallBack {
        void sure();

        void vip();
    }

    @Override
    public void onCreate() {
        TextView cancel = (TextView) findViewById(application.of.hidden.editlogo.R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            private final long time = 200;

            @Override
            public final void onClick(View v) {
                long current = System.currentTimeMillis();
                // The guard uses this button's own stored time, so a tap on cancel does not block
                // an immediate tap on action. A repeat tap on the same button within 200 ms is
                // ignored unless the view is Checkable.
                if ((current - ClickTimeUtils.getLastClickTime(cancel) > time) || cancel instanceof Checkable) {
                    ClickTimeUtils.setLastClickTime(cancel, current);
                    dismiss();
                    OnCallBack onCallBack = getOnCallBack();
                    // The cancel button maps to sure(); with no callback set, the popup still
                    // closes.
                    if (onCallBack != null) onCallBack.sure();
                }
            }
        });
        TextView action = (TextView) findViewById(application.of.hidden.editlogo.R.id.action);
        action.setOnClickListener(new View.OnClickListener() {
            private final long time = 200;

            @Override
            public final void onClick(View v) {
                long current = System.currentTimeMillis();
                if ((current - ClickTimeUtils.getLastClickTime(action) > time) || action instanceof Checkable) {
                    ClickTimeUtils.setLastClickTime(action, current);
                    dismiss();
                    OnCallBack onCallBack = getOnCallBack();
                    if (onCallBack != null) onCallBack.vip();
                }
            }
        });
    }

    public VipExperienceNotice(@NonNull Context context) {
        super(context);
    }

    public final VipExperienceNotice addOnCallBack(@NonNull OnCallBack onCallBack) {
        Intrinsics.checkNotNullParameter(onCallBack, "onCallBack");
        this.onCallBack = onCallBack;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_experience_notice;
    }

    public final OnCallBack getOnCallBack() {
        return this.onCallBack;
    }

    public final void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

}

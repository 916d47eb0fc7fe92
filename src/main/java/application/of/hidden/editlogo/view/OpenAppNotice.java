/*
 * Shows a centered popup built from pop_open_app_notice with a single action button; an accepted
 * tap closes the popup and then notifies the registered OnCallBack. The listener is attached in
 * onCreate, but the callback is read only at click time, so it may be set before or after the
 * popup is built.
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

public final class OpenAppNotice extends CenterPopupView {
    private OnCallBack onCallBack;

    public interface OnCallBack {
        void action();
    }

    @Override
    public void onCreate() {
        TextView action = (TextView) findViewById(application.of.hidden.editlogo.R.id.action);
        action.setOnClickListener(new View.OnClickListener() {
            private final long time = 200;

            @Override
            public final void onClick(View v) {
                long current = System.currentTimeMillis();
                // A tap counts only when more than 200 ms have passed since the time stored for
                // this view, or when the view is Checkable. For example, a second tap 150 ms after
                // an accepted one is dropped. With no callback set, the popup still closes.
                if ((current - ClickTimeUtils.getLastClickTime(action) > time) || action instanceof Checkable) {
                    ClickTimeUtils.setLastClickTime(action, current);
                    dismiss();
                    OnCallBack onCallBack = getOnCallBack();
                    if (onCallBack != null) onCallBack.action();
                }
            }
        });
    }

    public OpenAppNotice(@NonNull Context context) {
        super(context);
    }

    public final OpenAppNotice addOnCallBack(@NonNull OnCallBack onCallBack) {
        Intrinsics.checkNotNullParameter(onCallBack, "onCallBack");
        this.onCallBack = onCallBack;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_open_app_notice;
    }

    public final OnCallBack getOnCallBack() {
        return this.onCallBack;
    }

    public final void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

}

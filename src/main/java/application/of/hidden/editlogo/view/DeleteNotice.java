package application.of.hidden.editlogo.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.weldanor.iee.R;

import unnamed.ClickTimeUtils;

/**
 * Centered popup that asks before a cloned app is deleted; its action button dismisses the popup
 * and then notifies the callback.
 */
public final class DeleteNotice extends CenterPopupView {
    private OnCallBack onCallBack;

    public interface OnCallBack {
        void action();
    }

    public DeleteNotice(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        ClickTimeUtils.setThrottledClickListener(findViewById(R.id.action), v -> {
            // The popup is dismissed first, so it is already closing when the callback runs, even
            // if the callback opens another screen.
            dismiss();
            if (onCallBack != null) {
                onCallBack.action();
            }
        });
    }

    /**
     * This replaces any earlier callback and returns this, for chaining after the constructor.
     */
    public DeleteNotice addOnCallBack(@NonNull OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_delete_notice;
    }
}

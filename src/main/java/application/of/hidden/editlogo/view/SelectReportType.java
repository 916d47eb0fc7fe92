/*
 * Shows a popup with a partial shadow that lists two report types, marks the current choice, and
 * after closing reports the tapped row to OnCallBack as 1 or 2. The type from the constructor or
 * setType is read in onCreate to pick the visible mark. Each row has its own 200 ms tap guard
 * keyed on that row's view.
 */
package application.of.hidden.editlogo.view;

import android.content.Context;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.NonNull;

import com.weldanor.iee.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import unnamed.ClickTimeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SelectReportType extends PartShadowPopupView {
    private OnCallBack onCallBack;
    private int type;

    public interface OnCallBack {
        void call(int type);
    }

    @Override
    public void onCreate() {
        // Only 1 selects the first mark; any other value, including 0 or 2, shows the second.
        if (type == 1){
            findViewById(R.id.type2_im).setVisibility(View.GONE);
            findViewById(R.id.type1_im).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.type2_im).setVisibility(View.VISIBLE);
            findViewById(R.id.type1_im).setVisibility(View.GONE);
        }

        View typeA = findViewById(R.id.type_1ll);
        typeA.setOnClickListener(new View.OnClickListener() {
            private final long time = 200;

            @Override
            public final void onClick(View v) {
                long current = System.currentTimeMillis();
                // A tap on this row counts only when more than 200 ms have passed since the time
                // stored for this row, or when the view is Checkable. The popup is dismissed
                // before the callback receives 1.
                if ((current - ClickTimeUtils.getLastClickTime(typeA) > time) || typeA instanceof Checkable) {
                    ClickTimeUtils.setLastClickTime(typeA, current);
                    dismiss();
                    OnCallBack onCallBack = getOnCallBack();
                    if (onCallBack != null) onCallBack.call(1);
                }
            }
        });

        View typeB = findViewById(R.id.type_2ll);
        typeB.setOnClickListener(new View.OnClickListener() {
            private final long time = 200;

            @Override
            public final void onClick(View v) {
                long current = System.currentTimeMillis();
                if ((current - ClickTimeUtils.getLastClickTime(typeB) > time) || typeB instanceof Checkable) {
                    ClickTimeUtils.setLastClickTime(typeB, current);
                    dismiss();
                    OnCallBack onCallBack = getOnCallBack();
                    // With no callback set, the popup still closes and no type is reported.
                    if (onCallBack != null) onCallBack.call(2);
                }
            }
        });
    }

    public SelectReportType(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    public final SelectReportType addOnCallBack(@NonNull OnCallBack onCallBack) {
        Intrinsics.checkNotNullParameter(onCallBack, "onCallBack");
        this.onCallBack = onCallBack;
        return this;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_select_report_type;
    }

    public final OnCallBack getOnCallBack() {
        return this.onCallBack;
    }

    public final void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    public final int getType() {
        return type;
    }

    /**
     * Changing the type after onCreate has run does not update the visible mark, which is set only
     * there.
     */
    public final void setType(int type) {
        this.type = type;
    }
}

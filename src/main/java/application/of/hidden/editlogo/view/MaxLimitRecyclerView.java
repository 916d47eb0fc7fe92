/*
 * Caps the list's height by replacing the parent's height spec with AT_MOST 240 dp in pixels (720
 * px at density 3). The list sizes to its content up to that height and scrolls beyond it.
 */
package application.of.hidden.editlogo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that grows with its items up to MAX_HEIGHT_DP, then scrolls.
 */
public class MaxLimitRecyclerView extends RecyclerView {

    private static final int MAX_HEIGHT_DP = 240;

    public MaxLimitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int max = (int) (MAX_HEIGHT_DP * getResources().getDisplayMetrics().density);
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST));
    }
}

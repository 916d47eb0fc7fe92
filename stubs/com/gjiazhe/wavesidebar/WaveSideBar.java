// Stand-in for WaveSideBar (com.gjiazhe.wavesidebar): a vertical index bar. It draws its items top
// to bottom, marks the one under the finger, and reports each newly touched item to the listener.
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    private static final int TEXT = 0xFF969696;
    private static final int TEXT_SELECTED = 0xFF60BC96;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] indexItems = new String[0];
    private int selected = -1;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are ignored here, so text color and size stay fixed, while the real view
     * reads its sidebar_ attributes for them.
     */
    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems.clone();
        selected = -1;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.onSelectIndexItemListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (lineHeight() * indexItems.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexItems.length == 0) return;
        float lineHeight = lineHeight();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float top = getPaddingTop() + (contentHeight() - lineHeight * indexItems.length) / 2f;
        for (int i = 0; i < indexItems.length; i++) {
            paint.setColor(i == selected ? TEXT_SELECTED : TEXT);
            paint.setFakeBoldText(i == selected);
            // Only the color and weight of the touched item change in this stub, while the real
            // bar also pushes the items near the finger out into a wave.
            float baseline = top + lineHeight * i + (lineHeight - paint.ascent() - paint.descent()) / 2f;
            canvas.drawText(indexItems[i], x, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                select(itemAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        if (index == selected) return;
        selected = index;
        invalidate();
        if (onSelectIndexItemListener != null) onSelectIndexItemListener.onSelectIndexItem(indexItems[index]);
    }

    private int itemAt(float y) {
        float lineHeight = lineHeight();
        float top = getPaddingTop() + (contentHeight() - lineHeight * indexItems.length) / 2f;
        int index = (int) Math.floor((y - top) / lineHeight);
        return Math.max(0, Math.min(indexItems.length - 1, index));
    }

    /** Each item gets one and a half times the text size. */
    private float lineHeight() {
        return paint.getTextSize() * 1.5f;
    }

    private float contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }
}

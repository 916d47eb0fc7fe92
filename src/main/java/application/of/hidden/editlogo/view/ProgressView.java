/*
 * Draws a bar that fills the view from its left edge in proportion to a 0–100 progress value, in
 * red until setColor changes the paint. onSizeChanged stores the size that onDraw scales against,
 * and setProgress triggers the redraw.
 */
package application.of.hidden.editlogo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {

    private Paint mPaint;
    private int mWidth;
    private int mHeight;

    private int progress;


    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.RED);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Example: a width of 500 and a progress of 40 fill 500*40/100f = 200 px. Progress is not
        // clamped, and before the first size change the width is 0, so nothing is drawn.
        canvas.drawRect(0, 0, mWidth * progress / 100f, mHeight, mPaint);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setColor(int color) {
        // This does not invalidate, so the new color appears on the next redraw, such as the next
        // setProgress.
        mPaint.setColor(color);
    }
}

/*
 * Reads the DownTimerView styled attributes once in its constructor, keeps them in fields and
 * returns them through overrides of the BaseCountDownTimerView getters. The one- and two-argument
 * constructors pass through to the three-argument one with null attributes or a defStyleAttr of 0.
 * Fields are assigned before init() runs.
 */
package application.of.hidden.editlogo.view.countdowntime;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import application.of.hidden.editlogo.R;

public class CountDownTimerView extends BaseCountDownTimerView {
    private int timeBackgroundColor;
    private int timeStrokeColor;

    private int timeTextColor;

    private int timeSeparatorColor;
    private int timeSeparatorType;
    private int timeBackgroundRadius;
    private float timeTextSize;
    private float timeSeparatorTextSize;
    private int timeSeparatorPaddingHor;
    private int timeStrokePadingV;
    private int timeStrokePadingH;
    private boolean timeTextBold=false;

    public CountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When attrs is null, every read below falls back to its default.
        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.DownTimerView);
        timeBackgroundColor = types.getColor(R.styleable.DownTimerView_timeBackgroundColor, Color.parseColor("#00ffffff"));
        timeStrokeColor = types.getColor(R.styleable.DownTimerView_timeStrokeColor, Color.parseColor("#ffffff"));
        timeTextColor = types.getColor(R.styleable.DownTimerView_timeTextColor, Color.parseColor("#ffffff"));
        timeSeparatorColor = types.getColor(R.styleable.DownTimerView_timeSeparatorColor, Color.parseColor("#00ffffff"));
        // 1002 is used when the attribute is absent.
        timeSeparatorType = types.getInt(R.styleable.DownTimerView_timeSeparatorType,1002);
        // Read as a plain int, so any dimension unit in the attribute is not applied.
        timeBackgroundRadius = types.getInt(R.styleable.DownTimerView_timeCornerRadius, 0);
        // getDimension returns pixels, but the default of 12 is used as raw pixels without density
        // scaling.
        timeTextSize = types.getDimension(R.styleable.DownTimerView_timeTextSize, 12);
        timeSeparatorTextSize = types.getDimension(R.styleable.DownTimerView_timeSeparatorTextSize, 12);
        // Stored as a plain int and converted with dp2px only in getSeparatorPaddingHor. The
        // default dp2px(0) is 0.
        timeSeparatorPaddingHor =types.getInt(R.styleable.DownTimerView_timeSeparatorPaddingHor,dp2px(0));
        // Unlike the separator padding, both stroke paddings are returned without conversion.
        timeStrokePadingV = types.getInt(R.styleable.DownTimerView_timeStrokePadingV, dp2px(0));
        timeStrokePadingH = types.getInt(R.styleable.DownTimerView_timeStrokePadingH, dp2px(0));
        timeTextBold=types.getBoolean(R.styleable.DownTimerView_timeTextStyleIsBold,false);
        // Recycled before init() so the TypedArray is released once all values are copied.
        types.recycle();
        init();

    }

    public CountDownTimerView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public CountDownTimerView(Context context) {
        this(context,null);
    }

    /**
     * Rounds by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which
     * becomes 5.
     */
    public int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale: 14 sp at 2.0 gives 28.5, truncated
     * to 28.
     */
    public int sp2px(float spValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    @Override
    public int getBackgroundColor() {
        return timeBackgroundColor;
    }

    @Override
    public int getStrokeColor() {
        return timeStrokeColor;
    }

    @Override
    public int getLabelTextColor() {
        return timeTextColor;
    }

    @Override
    public int getLabelType() {
        return timeSeparatorType;
    }

    @Override
    public int getCornerRadius() {
        return timeBackgroundRadius;
    }

    @Override
    public float getTextSize() {
        return timeTextSize;
    }

    @Override
    public float getSeparatorTextSize() {
        return timeSeparatorTextSize;
    }

    @Override
    public int getSeparatorPaddingHor() {
        // Converts on each call. A stored 4 at density 2.0 gives 8.5, which becomes 8 px.
        return dp2px(timeSeparatorPaddingHor);
    }

    @Override
    public int getStrokePaddingV() {
        return timeStrokePadingV;
    }

    @Override
    public int getStrokePaddingH() {
        return timeStrokePadingH;
    }

    @Override
    public int getSeparatorTextColor() {
        return timeSeparatorColor;
    }

    @Override
    public boolean isTimeTextBold() {
        return timeTextBold;
    }
}

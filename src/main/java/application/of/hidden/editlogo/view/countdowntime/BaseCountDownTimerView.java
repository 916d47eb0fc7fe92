/*
 * Draws a countdown as three TextView boxes for hours, minutes and seconds, styled entirely by the
 * abstract getters a subclass supplies. init must run once the subclass can answer those getters;
 * until then show skips the missing boxes. setDownTime stores the starting milliseconds and
 * displays them. startDownTimer runs an Android CountDownTimer that redraws the boxes on each
 * one-second tick, records the time left for getCurrentMills, and calls the listener at zero.
 */
package application.of.hidden.editlogo.view.countdowntime;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A countdown shown as hours, minutes and seconds boxes. Subclasses give the look; setDownTime
 * sets the time left, startDownTimer runs it down once a second and calls the listener at zero.
 */
public abstract class BaseCountDownTimerView extends LinearLayout {

    /** Separator type with 时/分/秒 after the boxes; any other type puts ":" between them. */
    public static final int SEPARATOR_CHINESE = 1001;

    /**
     * Hours, minutes and seconds in that order; each stays null until init builds it.
     */
    private final TextView[] boxes = new TextView[3];
    /**
     * downTime is the start value for the next startDownTimer; currentMills is whatever show last
     * displayed.
     */
    private long downTime;
    private long currentMills;
    private CountDownTimer timer;
    private OnCountDownTimerListener listener;

    public BaseCountDownTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public abstract int getBackgroundColor();

    public abstract int getStrokeColor();

    public abstract int getLabelTextColor();

    public abstract int getLabelType();

    public abstract int getCornerRadius();

    public abstract float getTextSize();

    public abstract float getSeparatorTextSize();

    public abstract int getSeparatorPaddingHor();

    public abstract int getStrokePaddingV();

    public abstract int getStrokePaddingH();

    public abstract int getSeparatorTextColor();

    public abstract boolean isTimeTextBold();

    /** Builds the three boxes and their separators from the subclass's look. */
    public void init() {
        // Clears earlier views so a second init rebuilds the row instead of duplicating it.
        removeAllViews();
        // Chinese labels follow every box. Otherwise colons follow hours and minutes only, and the
        // null leaves the seconds box without a separator.
        String[] separators = getLabelType() == SEPARATOR_CHINESE
                ? new String[]{"时", "分", "秒"} : new String[]{":", ":", null};
        for (int i = 0; i < boxes.length; i++) {
            TextView box = new TextView(getContext());
            box.setTextColor(getLabelTextColor());
            box.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
            box.setTypeface(isTimeTextBold() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            box.setPadding(getStrokePaddingH(), getStrokePaddingV(), getStrokePaddingH(), getStrokePaddingV());
            GradientDrawable background = new GradientDrawable();
            background.setColor(getBackgroundColor());
            // The stroke width is 1 raw pixel.
            background.setStroke(1, getStrokeColor());
            background.setCornerRadius(getCornerRadius());
            box.setBackground(background);
            boxes[i] = box;
            addView(box);
            if (separators[i] != null) {
                TextView separator = new TextView(getContext());
                separator.setText(separators[i]);
                separator.setTextColor(getSeparatorTextColor());
                separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSeparatorTextSize());
                separator.setPadding(getSeparatorPaddingHor(), 0, getSeparatorPaddingHor(), 0);
                addView(separator);
            }
        }
        // Resets the display and currentMills to 0, even if setDownTime ran earlier; downTime
        // itself is kept.
        show(0);
    }

    public void setDownTime(long millis) {
        downTime = millis;
        show(millis);
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void startDownTimer() {
        // Any running timer is cancelled first so two never update the boxes at once. The count
        // restarts from downTime, not from the time last shown.
        cancelDownTimer();
        timer = new CountDownTimer(downTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Zeros are shown here because the last tick may have left a second on screen.
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void cancelDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** The time left, in milliseconds. */
    public long getCurrentMills() {
        return currentMills;
    }

    private void show(long millis) {
        currentMills = millis;
        // Integer division drops the remainder, e.g. 3,725,999 ms gives 3725 s and shows 01, 02,
        // 05. Hours are not capped at 24, so 100 hours shows 100.
        long seconds = millis / 1000;
        long[] parts = {seconds / 3600, seconds / 60 % 60, seconds % 60};
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i] != null) {
                boxes[i].setText(String.format("%02d", parts[i]));
            }
        }
    }
}

package unnamed;

import android.view.View;
import android.widget.Checkable;

import com.weldanor.iee.R;

/**
 * Debounced clicks: a view's last accepted click time is kept in its tags, and a click within
 * the interval after it is dropped (Checkable views always pass).
 */
public final class ClickTimeUtils {

    private ClickTimeUtils() {
    }

    public static long getLastClickTime(View view) {
        Object time = view.getTag(R.id.last_click_time);
        // A view never clicked, or whose tag holds another type, reads as 0, so its first click
        // always passes.
        return time instanceof Long ? (Long) time : 0L;
    }

    public static void setLastClickTime(View view, long time) {
        view.setTag(R.id.last_click_time, time);
    }

    public static void setThrottledClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            long now = System.currentTimeMillis();
            // 800 ms, the same as singleClick's default. Checkable views pass on every click.
            if (now - getLastClickTime(view) > 800 || view instanceof Checkable) {
                setLastClickTime(view, now);
                listener.onClick(v);
            }
        });
    }
}

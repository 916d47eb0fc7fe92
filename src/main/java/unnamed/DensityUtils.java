/*
 * Multiplies dp by the display density and rounds, e.g. 10 dp at density 2.75 gives 28 px.
 */
package unnamed;

import android.content.Context;

/**
 * dp to pixels.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}

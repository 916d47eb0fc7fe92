package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for prices.
 */
public final class ArithUtils {

    private ArithUtils() {
    }

    /** a - b, rounded half up to scale places, e.g. sub(29.9, 10, 2) = "19.90". */
    public static String sub(double a, double b, int scale) {
        // valueOf goes through Double.toString, so 29.9 stays 29.9 rather than its binary
        // expansion, and toPlainString avoids exponent form.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}

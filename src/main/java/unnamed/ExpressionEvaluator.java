/*
 * A recursive-descent parser over one string with a shared cursor, pos: sum combines products with
 * + and -, product combines numbers with * and /, and number reads an optionally signed decimal.
 * This nesting gives * and / their higher precedence. evaluate strips spaces, parses from the
 * start and formats the resulting BigDecimal.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Evaluates a calculator expression of numbers and + - * / with the usual precedence, e.g.
 * "1+2*3" gives "7" and "1/4" gives "0.25"; a division by zero gives "错误".
 */
public final class ExpressionEvaluator {

    private final String text;
    private int pos;

    private ExpressionEvaluator(String text) {
        this.text = text;
    }

    public static String evaluate(String expression) {
        try {
            // Spaces are removed first because none of the scanners skip them.
            BigDecimal result = new ExpressionEvaluator(expression.replace(" ", "")).sum();
            // Drops trailing zeros without exponent form, e.g. 2.50 gives "2.5" and 100 gives
            // "100" rather than 1E+2.
            return result.stripTrailingZeros().toPlainString();
        } catch (ArithmeticException | NumberFormatException e) {
            return "错误";
        }
    }

    private BigDecimal sum() {
        BigDecimal value = product();
        while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
            char op = text.charAt(pos++);
            BigDecimal right = product();
            value = op == '+' ? value.add(right) : value.subtract(right);
        }
        return value;
    }

    private BigDecimal product() {
        BigDecimal value = number();
        while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
            char op = text.charAt(pos++);
            BigDecimal right = number();
            // DECIMAL64 rounds to 16 significant digits, so 1/3 returns a value instead of
            // throwing; dividing by zero still throws and shows 错误.
            value = op == '*' ? value.multiply(right) : value.divide(right, MathContext.DECIMAL64);
        }
        return value;
    }

    private BigDecimal number() {
        int start = pos;
        if (pos < text.length() && text.charAt(pos) == '-') {
            pos++;
        }
        while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
            pos++;
        }
        // An empty token, as in "1+" or "", makes BigDecimal throw NumberFormatException, which
        // evaluate turns into 错误.
        return new BigDecimal(text.substring(start, pos));
    }
}

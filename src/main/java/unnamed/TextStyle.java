/*
 * Plain holder of text appearance values (font, text, a drawable, color, three paddings, all-caps
 * flag) with no behavior.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class TextStyle {
    public Typeface typeface;
    public CharSequence text;
    public Drawable drawable;
    public int textColor;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public boolean allCaps;
}

package application.of.hidden.editlogo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The pay-way choice (WeChat or Alipay) on the retention dialog.
 */
public class CustomRadioGroup extends RadioGroup {

    /**
     * Only the XML constructor exists, so this view is inflated from a layout, not built in code.
     */
    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Wraps one EditText, built in code, in a FrameLayout to take a four-character password. The
 * LengthFilter caps input at LENGTH, and a TextWatcher calls the listener whenever the text
 * reaches that length. Callers read the text with getText and empty it with cleanData.
 */
package application.of.hidden.editlogo.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * The 4-character password field (digits and the calculator's operators, as the password is
 * typed on the calculator); the listener is told each time all 4 have been entered.
 */
public class InputEditViewLayout extends FrameLayout {

    public static final int LENGTH = 4;

    public interface OnInputPasswordEditListener {
        void onInputComplete();
    }

    private final EditText editText;
    private OnInputPasswordEditListener listener;

    public InputEditViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        // The visible-password variation keeps typed characters shown rather than masked.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setHint("请输入4位密码");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly 4 characters, so deleting one of 4 and
                // retyping it fires again. A listener set after the text is already complete hears
                // nothing until the next change.
                if (s.length() == LENGTH && listener != null) {
                    listener.onInputComplete();
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnInputPasswordEditListener(OnInputPasswordEditListener listener) {
        this.listener = listener;
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Setting empty text runs afterTextChanged with length 0, so clearing never triggers the
     * listener.
     */
    public void cleanData() {
        editText.setText("");
    }
}

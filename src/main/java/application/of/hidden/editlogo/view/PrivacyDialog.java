/*
 * Shows a consent dialog that cannot be cancelled and keeps appearing until the user accepts it.
 * showPrivacy reads the "first" flag and the "version" string from the "LuckyPrivacy" preferences
 * to decide whether to build and show it. The positive button writes both values; the negative
 * button writes nothing, so after a refusal the dialog is still due on the next check. Two
 * clickable spans in the message open PrivacyActivity with the arguments 1 and 0.
 */
package application.of.hidden.editlogo.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import application.of.hidden.editlogo.activity.PrivacyActivity;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public class PrivacyDialog extends Dialog {

    private final OnClickBottomListener onClickBottomListener;
    private TextView negativeBn;
    private QMUIAlphaImageButton positiveBn;
    private TextView messageTv;

    public PrivacyDialog(@NonNull Context context, OnClickBottomListener onClickBottomListener) {
        super(context, R.style.CustomDialog);
        this.onClickBottomListener = onClickBottomListener;
    }

    private void initEvent() {
        positiveBn.setOnClickListener(v -> {
            // Mode 0 equals MODE_PRIVATE, as used in showPrivacy. Both keys are written together
            // so that showPrivacy's condition turns false, and this "2.1.0" must match the string
            // compared there.
            getContext().getSharedPreferences("LuckyPrivacy", 0)
                    .edit()
                    .putBoolean("first", false)
                    .putString("version", "2.1.0")
                    .apply();
            // The listener receives this dialog before it is dismissed.
            onClickBottomListener.onPositiveClick(PrivacyDialog.this);
            dismiss();
        });
        negativeBn.setOnClickListener(v -> {onClickBottomListener.onNegtiveClick(); dismiss();});

    }

    private void initView() {
        negativeBn = (TextView) findViewById(R.id.negtive);
        positiveBn = (QMUIAlphaImageButton) findViewById(R.id.positive);

        messageTv = (TextView) findViewById(R.id.message);
    }

    private void refreshView() {
        int linkColor = Color.parseColor("#31A16A");
        String text = "(1)《隐私政策》中我们如何收集和使用您的个人信息。\n" +
                        "(2)《隐私政策》中我们如何共享、转让、公开披露您的个人信息。\n" +
                        "用户协议和隐私政策说明：\n" +
                        "阅读完整的《用户协议》和《隐私政策》了解详情信息内容。";
        SpannableStringBuilder spannedString = new SpannableStringBuilder();
        spannedString.append(text);
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 1);
            }
        };
        ClickableSpan span2 = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getContext(), 0);
            }
        };
        // 78-82 and 85-89 cover the titles inside 《》 in the last line
        spannedString.setSpan(span1, 78, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(span2, 85, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageTv.setText(spannedString);
        ForegroundColorSpan span = new ForegroundColorSpan(linkColor);
        spannedString.setSpan(new ForegroundColorSpan(linkColor), 78, 82, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannedString.setSpan(span, 85, 89, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it, the titles would be
        // colored but would not respond.
        messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        messageTv.setText(spannedString);
    }

    public static boolean showPrivacy(Context context, OnClickBottomListener onClickBottomListener) {
        SharedPreferences sp = context.getSharedPreferences("LuckyPrivacy", Context.MODE_PRIVATE);
        String version = sp.getString("version", "1.0");
        boolean first = sp.getBoolean("first", true);
        // Example: on a fresh install the defaults give "1.0" and true, so the dialog shows. After
        // a positive click they read "2.1.0" and false, so the method returns false without
        // showing anything.
        boolean show = !version.equals("2.1.0") || first;
        if (show) {
            new PrivacyDialog(context, onClickBottomListener).show();
        }
        return show;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        // Neither an outside touch nor the back key closes it, so only the two buttons end the
        // dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
        initEvent();
    }

    @Override
    public void show() {
        // refreshView runs after super.show because Dialog.show calls onCreate on the first show,
        // and that is where messageTv is assigned. The message is rebuilt on every show.
        super.show();
        refreshView();
    }

    public interface OnClickBottomListener {
        void onPositiveClick(PrivacyDialog dialog);

        void onNegtiveClick();
    }
}

/*
 * Non-cancelable confirmation dialog whose body text contains a styled, tappable agreement segment
 * and whose confirm button passes the purchase request to the listener. onCreate inflates the
 * layout, sizes the window to 75% of the display width, blocks back and outside dismissal, then
 * builds the linked text and wires the buttons. Tapping the link opens PrivacyActivity with
 * argument 2 while the dialog stays open. Cancel dismisses without calling the listener.
 */
package application.of.hidden.editlogo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import application.of.hidden.editlogo.activity.PrivacyActivity;
import com.blankj.utilcode.util.SpanUtils;

import com.weldanor.iee.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BuyProtocolTipDialog extends Dialog {

  public static final BuyProtocolTipDialog.Companion Companion = new BuyProtocolTipDialog.Companion(null);
  /**
   * Optional; when null, the confirm button only dismisses.
   */
  private BuyProtocolTipDialog.TipListener mListener;

  public BuyProtocolTipDialog(Context context, BuyProtocolTipDialog.TipListener mListener) {
    super(context, R.style.CustomDialog);
    this.mListener = mListener;
  }

  private final void initEvent() {
    this.setProtocolStyle();
    this.findViewById(application.of.hidden.editlogo.R.id.tvCancel).setOnClickListener((v) -> {
      this.dismiss();
    });
    this.findViewById(application.of.hidden.editlogo.R.id.tvOpenVip).setOnClickListener((v) -> {
      BuyProtocolTipDialog.TipListener listener = this.mListener;
      if (listener != null) {
        listener.doBuy();
      }

      this.dismiss();
    });
  }

  /**
   * The styled text, LinkMovementMethod and a zero highlight colour are all applied to the same
   * tvContent view. Without the movement method the ClickableSpan would never receive taps.
   * Highlight colour 0 removes the tint drawn while the link is pressed.
   */
  private final void setProtocolStyle() {
    SpanUtils spanUtils = new SpanUtils();
    // SpanUtils applies setForegroundColor and setClickSpan to the most recently appended segment.
    // As a result, only the second segment becomes coloured and tappable, and the leading text
    // stays plain.
    spanUtils.append("我已阅读并同意").append("《购买协议》").setForegroundColor(ContextCompat.getColor(this.getContext(), R.color.orange_ECAB5E)).setClickSpan(new ClickableSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(BuyProtocolTipDialog.this.getContext(), R.color.orange_ECAB5E));
        ds.setUnderlineText(true);
      }

      @Override
      public void onClick(View widget) {
        // Does not dismiss the dialog; only the two buttons close it.
        PrivacyActivity.start(BuyProtocolTipDialog.this.getContext(), 2);
      }
    });
    ((TextView) this.findViewById(application.of.hidden.editlogo.R.id.tvContent)).setText(spanUtils.create());
    ((TextView) this.findViewById(application.of.hidden.editlogo.R.id.tvContent)).setMovementMethod(LinkMovementMethod.getInstance());
    ((TextView) this.findViewById(application.of.hidden.editlogo.R.id.tvContent)).setHighlightColor(0);
  }

  private final void setWidth() {
    Window window = this.getWindow();
    WindowManager manager;
    if (window == null) {
      manager = null;
    } else {
      manager = window.getWindowManager();
    }

    Display display;
    if (manager == null) {
      display = null;
    } else {
      display = manager.getDefaultDisplay();
    }

    window = this.getWindow();
    WindowManager.LayoutParams p;
    if (window == null) {
      p = null;
    } else {
      p = window.getAttributes();
    }

    Point size = new Point();
    if (display != null) {
      display.getSize(size);
    }

    if (p != null) {
      // 75% of the display width, truncated: a 1080-pixel display gives 810, and if no display is
      // found the width becomes 0.
      p.width = (int) (size.x * 0.75D);
    }

    Window currentWindow = this.getWindow();
    if (currentWindow != null) {
      currentWindow.setAttributes(p);
    }

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.dialog_buy_protocal_tips);
    this.setWidth();
    this.setCanceledOnTouchOutside(false);
    this.setCancelable(false);
    this.initEvent();
  }

  /**
   * Static shortcut that forwards to the Companion instance, so Java callers need not reach
   * through Companion.
   */
  public static void showDialog(Context context, BuyProtocolTipDialog.TipListener listener) {
    Companion.showDialog(context, listener);
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final void showDialog(Context context, BuyProtocolTipDialog.TipListener listener) {
      (new BuyProtocolTipDialog(context, listener)).show();
    }
  }

  /**
   * Only a buy callback exists; cancelling is never reported to the listener.
   */
  public interface TipListener {
    void doBuy();
  }
}

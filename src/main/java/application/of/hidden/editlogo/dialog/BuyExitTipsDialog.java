/*
 * Non-cancelable dialog with a buy button and a close text. Each one calls the matching listener
 * method when a listener is set, then dismisses the dialog. onCreate inflates the layout, sizes
 * the window to 75% of the display width, blocks back and outside dismissal, and wires the clicks.
 * The Companion offers a one-call way to create and show the dialog.
 */
package application.of.hidden.editlogo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.weldanor.iee.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BuyExitTipsDialog extends Dialog {

  public static final BuyExitTipsDialog.Companion Companion = new BuyExitTipsDialog.Companion(null);
  /**
   * Optional; when null, both clicks only dismiss.
   */
  private BuyExitTipsDialog.VipTipListener mListener;

  public BuyExitTipsDialog(Context context, BuyExitTipsDialog.VipTipListener mListener) {
    super(context, R.style.CustomDialog);
    this.mListener = mListener;
  }

  private final void initEvent() {
    findViewById(application.of.hidden.editlogo.R.id.ivBuy).setOnClickListener((v) -> {
      BuyExitTipsDialog.VipTipListener listener = this.mListener;
      if (listener != null) {
        listener.doBuy();
      }

      this.dismiss();
    });
    findViewById(application.of.hidden.editlogo.R.id.tvClose).setOnClickListener((v) -> {
      BuyExitTipsDialog.VipTipListener listener = this.mListener;
      if (listener != null) {
        listener.doClose();
      }

      this.dismiss();
    });
  }

  /**
   * Each step tolerates a missing window, manager or display. If no display is found, the point
   * stays at 0,0 and the width written is 0. Otherwise a 1080-pixel-wide display gives 810.
   */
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
    this.setContentView(R.layout.dialog_buy_exit_tips);
    this.setWidth();
    this.setCanceledOnTouchOutside(false);
    this.setCancelable(false);
    this.initEvent();
  }

  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Creates and shows a fresh dialog on every call, so repeated calls produce separate dialogs.
     */
    public final void showVipDialog(Context context, BuyExitTipsDialog.VipTipListener listener) {
      (new BuyExitTipsDialog(context, listener)).show();
    }
  }

  public interface VipTipListener {
    void doBuy();

    void doClose();

    public static final class DefaultImpls {
      // Default doBuy does nothing
      public static void doBuy(BuyExitTipsDialog.VipTipListener listener) {
      }
    }
  }
}

/*
 * Loading dialog that shows a tips text and can optionally be made cancelable. onCreate inflates
 * the layout, writes the screen width into the window attributes, applies the cancel flag to both
 * back and outside taps, and then fills the text view.
 */
package application.of.hidden.editlogo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.weldanor.iee.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ScreenUtils;

public final class ProgressLoadingDialog extends Dialog {
  private Context mContext;
  private String tipsContent;
  private Boolean isCancelable;

  public ProgressLoadingDialog(Context context, String tipsContent, Boolean isCancelable) {
    super(context, R.style.LoadingDialog);
    this.tipsContent = tipsContent;
    this.isCancelable = isCancelable;
    this.mContext = context;
  }

  // Bits 2 and 4 of mask select the default tips text and cancelable flag
  public ProgressLoadingDialog(Context context, String tipsContent, Boolean isCancelable, int mask, DefaultConstructorMarker marker) {
    // With mask 6 both defaults apply; with mask 2 only the text is replaced and the passed cancel
    // flag is kept.
    this(context, (mask & 2) != 0 ? "请稍后..." : tipsContent, (mask & 4) != 0 ? Boolean.FALSE : isCancelable);
  }

  public final Context getMContext() {
    return this.mContext;
  }

  public final void setMContext(Context mContext) {
    this.mContext = mContext;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.progress_dialog);
    Window window = this.getWindow();
    WindowManager.LayoutParams params;
    if (window == null) {
      params = null;
    } else {
      params = window.getAttributes();
    }

    if (params != null) {
      params.width = ScreenUtils.getScreenWidth(this.mContext);
    }

    // A null flag counts as false, so the dialog is cancelable only when the flag is explicitly
    // true.
    this.setCanceledOnTouchOutside(Boolean.TRUE.equals(this.isCancelable));
    this.setCancelable(Boolean.TRUE.equals(this.isCancelable));
    ((TextView) this.findViewById(application.of.hidden.editlogo.R.id.tvTipsContent)).setText(this.tipsContent);
  }
}

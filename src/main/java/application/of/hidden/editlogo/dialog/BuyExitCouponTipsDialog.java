/*
 * Non-cancelable dialog offering a buy action alongside a coupon list and a countdown. The
 * constructor takes the coupon list from the activity model. onCreate then inflates the layout,
 * sizes the window to 80% of the display width, looks up views, fills the adapter, wires the two
 * buttons and starts the timer. This order matters because each step uses views found by the step
 * before it. When the countdown finishes, the time section and coupon list are hidden; either
 * button notifies the optional listener and then dismisses.
 */
package application.of.hidden.editlogo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import application.of.hidden.editlogo.adapter.VipCouponAdapter;
import application.of.hidden.editlogo.loginAndVip.model.CouponModel;
import application.of.hidden.editlogo.loginAndVip.model.VipActivityModel;
import application.of.hidden.editlogo.view.MaxLimitRecyclerView;
import application.of.hidden.editlogo.view.countdowntime.CountDownTimerView;

import com.weldanor.iee.R;

import java.util.List;

public class BuyExitCouponTipsDialog extends Dialog {
  private ImageView btnBuy;
  private TextView btnClose;
  /**
   * Passed unchanged to CountDownTimerView.setDownTime, so its unit is whatever that view expects.
   */
  private long countDownTime;
  private CountDownTimerView downTimeView;
  private VipActivityModel activityConfigModel;
  private List<CouponModel> listCoupon;
  /**
   * May be null; every call made through it is guarded by a null check.
   */
  public BuyExitCouponTipsDialog.VipTipListener mListener;
  private VipCouponAdapter mAdapter;
  public MaxLimitRecyclerView rvCoupon;
  private TextView tvTimeTitle;
  private View viewTime;

  public BuyExitCouponTipsDialog(Context context,
                                 VipActivityModel activityConfigModel,
                                 long countDownTime,
                                 BuyExitCouponTipsDialog.VipTipListener mListener) {
    super(context, R.style.CustomDialog);
    this.mListener = mListener;
    this.countDownTime = countDownTime;
    this.activityConfigModel = activityConfigModel;
    // With a null model, listCoupon stays null, which initView treats the same as an empty list.
    if (activityConfigModel != null) {
      listCoupon = activityConfigModel.getCouponList();
    }
  }

  /**
   * Run from the countdown's finish listener; hides the coupon list as well as the time section,
   * not just the timer.
   */
  private void doFinishTime() {
    viewTime.setVisibility(View.GONE);
    tvTimeTitle.setVisibility(View.GONE);
    rvCoupon.setVisibility(View.GONE);
  }

  private void initAdapter() {
    mAdapter = new VipCouponAdapter();
    rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
    rvCoupon.setAdapter(mAdapter);
    mAdapter.setList(listCoupon);

  }

  private void initEvent() {
    btnBuy.setOnClickListener(v -> {
      if (mListener != null) mListener.doBuy();
      dismiss();
    });
    btnClose.setOnClickListener(v -> {
      // The close path cancels the running countdown before notifying the listener and dismissing.
      if (downTimeView != null) {
        downTimeView.cancelDownTimer();
      }
      if (mListener != null) mListener.doClose();
      dismiss();
    });
  }

  private void initView() {
    btnBuy = findViewById(R.id.buy);
    btnClose = findViewById(R.id.close);
    tvTimeTitle = findViewById(R.id.tvTimeTitle);
    downTimeView = findViewById(R.id.downTimeView);
    viewTime = findViewById(R.id.viewTime);
    rvCoupon = findViewById(R.id.rvCoupon);
    // Without coupons the timer title and time view are hidden up front, though the countdown is
    // still started later in onCreate.
    if (listCoupon == null || listCoupon.isEmpty()) {
      tvTimeTitle.setVisibility(View.GONE);
      viewTime.setVisibility(View.GONE);
    }
  }

  private void setWidth() {
    Display d = getWindow().getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams p = getWindow().getAttributes();
    Point size = new Point();
    d.getSize(size);
    // Width is 80% of the display width, truncated to an int: a 1080-pixel-wide display gives 864.
    p.width = (int) (size.x * 0.8);
    getWindow().setAttributes(p);
  }

  private void startCountDownTime() {
    downTimeView.setDownTime(countDownTime);
    // Hide the coupon section once the countdown has run out
    downTimeView.setDownTimerListener(() -> {
      doFinishTime();
    });
    downTimeView.startDownTimer();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_buy_exit_coupon_tips);
    setWidth();
    // Neither outside taps nor the back key dismiss the dialog, so it is closed through its
    // buttons.
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    initView();
    initAdapter();
    initEvent();
    startCountDownTime();
  }

  /**
   * Builds the dialog and shows it in one call.
   */
  public static void showDialog(Context context,
                                VipActivityModel activityConfigModel,
                                long countDownTime,
                                BuyExitCouponTipsDialog.VipTipListener mListener) {
    new BuyExitCouponTipsDialog(context, activityConfigModel, countDownTime, mListener).show();
  }

  public interface VipTipListener {
    void doBuy();

    void doClose();
  }
}

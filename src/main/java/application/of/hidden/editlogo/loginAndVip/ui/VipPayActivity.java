/*
 * Full-screen VIP purchase page that lists price plans and lets the user pick a payment method and
 * accept the purchase terms before handing off to BasePayActivity.doPay. initPayViews builds the
 * views and the plan adapter, and onVipPricesReady later fills that adapter from getVipGoodsList,
 * so the adapter must exist first. The selected plan is kept in the base class and changes on item
 * clicks, while buyClicked records that a purchase got past its checks. Leaving goes through
 * onBack, which for non-members shows a retention or tips screen first. Companion.launch sends
 * logged-out users to login instead of opening this page.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.of.hidden.editlogo.activity.PrivacyActivity;
import application.of.hidden.editlogo.adapter.VipPriceConfigAdapter;
import application.of.hidden.editlogo.dialog.BuyExitTipsDialog;
import application.of.hidden.editlogo.dialog.BuyProtocolTipDialog;
import application.of.hidden.editlogo.loginAndVip.model.VipGoodsModel;
import com.blankj.utilcode.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.Pair;

import com.weldanor.iee.R;

import unnamed.AccountManager;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FastClickGuard;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class VipPayActivity extends BasePayActivity {

  /**
   * Holds the launch entry; the static launch method below forwards to it.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Set once a purchase passes the payment-method and price checks; onBack reads it to decide
   * whether to offer the retention screen.
   */
  public boolean buyClicked;
  /**
   * Created in initVipConfigList. Every read is null-checked and throws an uninitialized-property
   * exception, so running onVipPricesReady or the item handler before initVipConfigList fails.
   */
  public VipPriceConfigAdapter vipConfigAdapter;
  public Map<Integer, View> viewCache = new LinkedHashMap<>();

  /**
   * Caches views by id after the first successful lookup; a null lookup is not cached and is
   * retried on the next call.
   */
  public View findViewCached(int i) {
    Map<Integer, View> map = this.viewCache;
    View view = map.get(Integer.valueOf(i));
    if (view == null) {
      View findViewById = findViewById(i);
      if (findViewById == null) {
        return null;
      }
      map.put(Integer.valueOf(i), findViewById);
      view = findViewById;
    }
    return view;
  }

  @Override
  public int getPageType() {
    // Tells the base class which page kind this is, using a value from
    // BasePayActivity.PageTypeEnum.
    return BasePayActivity.PageTypeEnum.PAGE_TYPE_DIALOG_VIP.getType();
  }

  @Override
  public View getRootView() {
    // The base class gets the top bar, cast to ConstraintLayout, as its root view; the not-null
    // check throws if the layout has no such view.
    ConstraintLayout constraintLayout = (ConstraintLayout) findViewCached(application.of.hidden.editlogo.R.id.topBar);
    Intrinsics.checkNotNullExpressionValue(constraintLayout, "topBar");
    return constraintLayout;
  }

  @Override
  public View createContentView() {
    throw new NotImplementedError("An operation is not implemented: Not yet implemented");
  }

  @Override
  public int getLayoutId() {
    return com.weldanor.iee.R.layout.activity_vip_pay;
  }

  @Override
  public void initPayViews() {
    // Stretches the window to match its parent in both directions, so the page fills the screen.
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(attributes);
    // The close button runs the onBack override below, so it shows the same exit prompts.
    findViewCached(application.of.hidden.editlogo.R.id.ivClose).setOnClickListener(view -> onCloseClick(this, view));
    ((TextView) findViewCached(application.of.hidden.editlogo.R.id.tvVipDesc)).setText("开通" + getResources().getString(R.string.app_name) + "会员享如下10大权益");
    // Preselects ivWechat, so buyVip passes its payment-method check even if the user changes
    // nothing.
    findViewCached(application.of.hidden.editlogo.R.id.ivWechat).setSelected(true);
    setupAgreementText();
    initVipConfigList();
  }

  public static final void onCloseClick(VipPayActivity vipPayActivity, View view) {
    vipPayActivity.onBack();
  }

  /**
   * Only code 10002 repopulates the list; any other code leaves the adapter as it is. Each plan
   * whose isSelect is 1 gets setCheckedPosition with its index, in list order. With flags on items
   * 0 and 2, for example, the call for 2 comes last.
   */
  @Override
  public void onVipPricesReady(int code) {
    if (code == 10002) {
      VipPriceConfigAdapter vipPriceConfigAdapter = this.vipConfigAdapter;
      if (vipPriceConfigAdapter == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mVipConfigAdapter");
        vipPriceConfigAdapter = null;
      }
      vipPriceConfigAdapter.setList(getVipGoodsList());
      int index = 0;
      for (VipGoodsModel goods : getVipGoodsList()) {
        int nextIndex = index + 1;
        // Guards the int index against wrapping to a negative value.
        if (index < 0) {
          CollectionsKt.throwIndexOverflow();
        }
        if (goods.getIsSelect() == 1) {
          VipPriceConfigAdapter vipPriceConfigAdapter2 = this.vipConfigAdapter;
          if (vipPriceConfigAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVipConfigAdapter");
            vipPriceConfigAdapter2 = null;
          }
          vipPriceConfigAdapter2.setCheckedPosition(index);
        }
        index = nextIndex;
      }
    }
  }

  @Override
  public void onBack() {
    // Members leave at once through the base onBack. A non-member who attempted a purchase, and
    // whose selected plan has a non-empty ZPrice, gets the retention screen and stays here.
    // Otherwise the exit tips dialog decides, and only its close action leaves the page.
    if (!AccountManager.getInstance().isVip()) {
      if (this.buyClicked && getSelectedVipGoods() != null) {
        VipGoodsModel selectedVipGoods = getSelectedVipGoods();
        if (!TextUtils.isEmpty(selectedVipGoods == null ? null : selectedVipGoods.getZPrice())) {
          BuyExitRetentionDialogActivity.Companion.start(this.mContext, getSelectedVipGoods());
          return;
        }
      }
      BuyExitTipsDialog.Companion.showVipDialog(this.mContext, new BuyExitTipsDialog.VipTipListener() {
        @Override
        public void doBuy() {
          // Delegates to the listener interface's default doBuy.
          BuyExitTipsDialog.VipTipListener.DefaultImpls.doBuy(this);
        }

        @Override
        public void doClose() {
          // Reaches BasePayActivity.onBack directly, skipping this override so the dialog is not
          // shown again.
          callSuperOnExitAttempt(VipPayActivity.this);
        }
      });
      return;
    }
    super.onBack();
  }

  /**
   * Checks run in this order: fast-click guard, existing membership, a selected payment method,
   * then a non-empty price. productPrice is only tested for emptiness, and the plan passed in is
   * what goes to doPay.
   */
  public final void buyVip(String productPrice, VipGoodsModel vipGoodsModel) {
    if (!FastClickGuard.isFastClick()) {
      if (AccountManager.getInstance().isVip()) {
        showToastMessage("您已经是会员了");
      } else if (findViewCached(application.of.hidden.editlogo.R.id.ivAlipay).isSelected() || findViewCached(application.of.hidden.editlogo.R.id.ivWechat).isSelected()) {
        if (productPrice == null || productPrice.length() == 0) {
          showMessage("会员数据加载失败");
          return;
        }
        // Set before the terms check, so declining the protocol dialog still counts as an attempt
        // for onBack.
        this.buyClicked = true;
        // buyNow's selected state is the terms-accepted flag that its first text span toggles. If
        // it is set, payment starts now; otherwise the protocol dialog's buy action sets it and
        // then pays, so agreeing there also holds for later taps.
        if (findViewCached(application.of.hidden.editlogo.R.id.buyNow).isSelected()) {
          // The first argument is true when ivWechat is the chosen method and false when ivAlipay
          // is.
          this.doPay(findViewCached(application.of.hidden.editlogo.R.id.ivWechat).isSelected(), vipGoodsModel, 0);
        } else {
          BuyProtocolTipDialog.Companion.showDialog(this.mContext, new BuyProtocolTipDialog.TipListener() {
            @Override
            public void doBuy() {
              findViewCached(application.of.hidden.editlogo.R.id.buyNow).setSelected(true);
              VipPayActivity.this.doPay(findViewCached(application.of.hidden.editlogo.R.id.ivWechat).isSelected(), vipGoodsModel, 0);
            }
          });
        }
      } else {
        showToastMessage("请选择支付方式");
      }
    }
  }

  public final void vipBtnClick(View view) {
    Intrinsics.checkNotNullParameter(view, "view");
    // viewWechat and viewAlipay act as a radio pair: each tap selects its own icon and clears the
    // other one.
    if (Intrinsics.areEqual(view, findViewCached(application.of.hidden.editlogo.R.id.viewWechat))) {
      findViewCached(application.of.hidden.editlogo.R.id.ivWechat).setSelected(true);
      findViewCached(application.of.hidden.editlogo.R.id.ivAlipay).setSelected(false);
    } else if (Intrinsics.areEqual(view, findViewCached(application.of.hidden.editlogo.R.id.viewAlipay))) {
      findViewCached(application.of.hidden.editlogo.R.id.ivWechat).setSelected(false);
      findViewCached(application.of.hidden.editlogo.R.id.ivAlipay).setSelected(true);
    } else if (Intrinsics.areEqual(view, findViewCached(application.of.hidden.editlogo.R.id.openVip))) {
      // Mask 2 marks the plan argument as omitted, so buyVip$default substitutes the currently
      // selected plan.
      buyVip$default(this, getMatchedProductPrice(), null, 2, null);
    } else if (Intrinsics.areEqual(view, findViewCached(application.of.hidden.editlogo.R.id.tvGoVip))) {
      // Opens the VIP center and closes this page, which plays the exit animation set in finish.
      VipCenterActivity.start(this.mContext);
      finish();
    }
  }

  /**
   * Fills in defaults for buyVip: bit 2 of i replaces the plan with getSelectedVipGoods(), and obj
   * is not read. For example, i = 2 with a null plan calls buyVip(price, selected plan).
   */
  public static void buyVip$default(VipPayActivity vipPayActivity, String str, VipGoodsModel vipGoodsModel, int i, Object obj) {
    if ((i & 2) != 0) {
      vipGoodsModel = vipPayActivity.getSelectedVipGoods();
    }
    vipPayActivity.buyVip(str, vipGoodsModel);
  }

  public static final void callSuperOnExitAttempt(VipPayActivity activity) {
    activity.superOnExitAttempt();
  }

  /**
   * Gives the anonymous span and listener classes access to the activity's mContext.
   */
  public static final Context getContextOf(VipPayActivity activity) {
    return activity.mContext;
  }

  public static final void launch(Context context) {
    Companion.launch(context);
  }

  /**
   * Lets callSuperOnExitAttempt run the base onBack from outside, bypassing the prompts in this
   * class's onBack.
   */
  private void superOnExitAttempt() {
    super.onBack();
  }

  /**
   * Builds the horizontal plan list and attaches the adapter; taps on a plan go to
   * onVipConfigItemClick.
   */
  public final void initVipConfigList() {
    this.vipConfigAdapter = new VipPriceConfigAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    ((RecyclerView) findViewCached(application.of.hidden.editlogo.R.id.rvVipConfig)).setLayoutManager(linearLayoutManager);
    RecyclerView recyclerView = (RecyclerView) findViewCached(application.of.hidden.editlogo.R.id.rvVipConfig);
    VipPriceConfigAdapter vipPriceConfigAdapter = this.vipConfigAdapter;
    VipPriceConfigAdapter vipPriceConfigAdapter2 = null;
    if (vipPriceConfigAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mVipConfigAdapter");
      vipPriceConfigAdapter = null;
    }
    recyclerView.setAdapter(vipPriceConfigAdapter);
    VipPriceConfigAdapter vipPriceConfigAdapter3 = this.vipConfigAdapter;
    if (vipPriceConfigAdapter3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mVipConfigAdapter");
    } else {
      vipPriceConfigAdapter2 = vipPriceConfigAdapter3;
    }
    vipPriceConfigAdapter2.setOnItemClickListener((adapter, itemView, position) -> onVipConfigItemClick(this, adapter, itemView, position));
  }

  /**
   * Marks the tapped plan as checked, makes it the base class's selected plan, then rebuilds the
   * agreement text.
   */
  public static final void onVipConfigItemClick(VipPayActivity vipPayActivity, BaseQuickAdapter baseQuickAdapter, View view, int i) {
    VipPriceConfigAdapter vipPriceConfigAdapter = vipPayActivity.vipConfigAdapter;
    VipPriceConfigAdapter vipPriceConfigAdapter2 = null;
    if (vipPriceConfigAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mVipConfigAdapter");
      vipPriceConfigAdapter = null;
    }
    vipPriceConfigAdapter.setCheckedPosition(i);
    VipPriceConfigAdapter vipPriceConfigAdapter3 = vipPayActivity.vipConfigAdapter;
    if (vipPriceConfigAdapter3 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mVipConfigAdapter");
    } else {
      vipPriceConfigAdapter2 = vipPriceConfigAdapter3;
    }
    vipPayActivity.setSelectedVipGoods((VipGoodsModel) vipPriceConfigAdapter2.getItem(i));
    vipPayActivity.setupAgreementText();
  }

  /**
   * Builds the terms line on buyNow from two clickable spans. The first toggles buyNow's selected
   * state, which buyVip reads as agreement, and the second opens the agreement page.
   * LinkMovementMethod is needed for the spans to receive taps, and the transparent highlight
   * hides the tap flash.
   */
  public final void setupAgreementText() {
    SpanUtils spanUtils = new SpanUtils();
    spanUtils.append("我已阅读并同意").setClickSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        int buyNow = application.of.hidden.editlogo.R.id.buyNow;
        ((TextView) findViewCached(buyNow)).setSelected(!((TextView) findViewCached(buyNow)).isSelected());
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Repaints the agreement prefix in gray, replacing the default link colour.
        ds.setColor(ContextCompat.getColor(getContextOf(VipPayActivity.this), com.weldanor.iee.R.color.gray_95));
      }
    });
    spanUtils.append("《购买协议》").setForegroundColor(ContextCompat.getColor(this.mContext, com.weldanor.iee.R.color.orange_ECAB5E)).setClickSpan(new ClickableSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setColor(ContextCompat.getColor(getContextOf(VipPayActivity.this), com.weldanor.iee.R.color.orange_ECAB5E));
        // Keeps the agreement title orange and drops the default link underline.
        ds.setUnderlineText(false);
      }

      @Override
      public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // Opens PrivacyActivity with the argument 2 when the agreement title is tapped.
        PrivacyActivity.start(getContextOf(VipPayActivity.this), 2);
      }
    });
    ((TextView) findViewCached(application.of.hidden.editlogo.R.id.buyNow)).setText(spanUtils.create());
    ((TextView) findViewCached(application.of.hidden.editlogo.R.id.buyNow)).setMovementMethod(LinkMovementMethod.getInstance());
    ((TextView) findViewCached(application.of.hidden.editlogo.R.id.buyNow)).setHighlightColor(Color.TRANSPARENT);
  }

  @Override
  public void finish() {
    // Applies the exit animation pair after finishing, so every close path, including the tvGoVip
    // branch, animates the page out.
    super.finish();
    overridePendingTransition(com.weldanor.iee.R.anim.down_silent, com.weldanor.iee.R.anim.down_out);
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Applies the entry animation right after the base onCreate.
    overridePendingTransition(com.weldanor.iee.R.anim.down_in, com.weldanor.iee.R.anim.down_silent);
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }

    /**
     * Logged-in users open this page directly; everyone else goes to the login screen, with false
     * passed.
     */
    public final void launch(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      if (AccountManager.getInstance().isLogin()) {
        AnkoInternals.internalStartActivity(context, VipPayActivity.class, new Pair[0]);
      } else {
        LoginIndexActivity.startLogin(context, false);
      }
    }
  }
}

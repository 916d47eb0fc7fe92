package application.of.hidden.editlogo.loginAndVip.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.of.hidden.editlogo.R$id;
import application.of.hidden.editlogo.activity.PrivacyActivity;
import application.of.hidden.editlogo.adapter.VipPriceConfigAdapter;
import application.of.hidden.editlogo.dialog.BuyExitTipsDialog;
import application.of.hidden.editlogo.dialog.BuyProtocolTipDialog;
import application.of.hidden.editlogo.loginAndVip.model.VipGoodsModel;
import application.of.hidden.editlogo.util.SpanUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.Pair;

import org.litepal.R;

import unnamed.AccountManager;
import unnamed.ActivityLauncher;
import unnamed.ConstructorMarker;
import unnamed.DoubleClickGuard;
import unnamed.Intrinsics;
import unnamed.ListFactory;

public final class VipPayActivity extends BasePayActivity {

  public static final Companion Companion = new Companion(null);
  public boolean buyClicked;
  public VipPriceConfigAdapter vipConfigAdapter;
  public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

  public View _$_findCachedViewById(int i) {
    Map<Integer, View> map = this._$_findViewCache;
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
    return BasePayActivity.PageTypeEnum.PAGE_TYPE_DIALOG_VIP.getType();
  }

  @Override
  public View getRootView() {
    ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R$id.topBar);
    Intrinsics.e(constraintLayout, "topBar");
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
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.width = -1;
    attributes.height = -1;
    getWindow().setAttributes(attributes);
    ((ImageView) _$_findCachedViewById(R$id.ivClose)).setOnClickListener(view -> initPayViews$lambda$0(this, view));
    ((TextView) _$_findCachedViewById(R$id.tvVipDesc)).setText("开通" + getResources().getString(R.string.app_name) + "会员享如下10大权益");
    ((ImageView) _$_findCachedViewById(R$id.ivWechat)).setSelected(true);
    setupAgreementText();
    initVipConfigList();
  }

  public static final void initPayViews$lambda$0(VipPayActivity vipPayActivity, View view) {
    Intrinsics.f(vipPayActivity, "this$0");
    vipPayActivity.onExitAttempt();
  }

  @Override
  public void onVipPricesReady(int i) {
    if (i == 10002) {
      VipPriceConfigAdapter vipPriceConfigAdapter = this.vipConfigAdapter;
      if (vipPriceConfigAdapter == null) {
        Intrinsics.x("mVipConfigAdapter");
        vipPriceConfigAdapter = null;
      }
      vipPriceConfigAdapter.c0(getVipGoodsList());
      int i2 = 0;
      for (Object obj : getVipGoodsList()) {
        int i3 = i2 + 1;
        if (i2 < 0) {
          ListFactory.throwIndexOverflow();
        }
        if (((VipGoodsModel) obj).getIsSelect() == 1) {
          VipPriceConfigAdapter vipPriceConfigAdapter2 = this.vipConfigAdapter;
          if (vipPriceConfigAdapter2 == null) {
            Intrinsics.x("mVipConfigAdapter");
            vipPriceConfigAdapter2 = null;
          }
          vipPriceConfigAdapter2.setCheckedPosition(i2);
        }
        i2 = i3;
      }
    }
  }

  @Override
  public void onExitAttempt() {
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
          BuyExitTipsDialog.VipTipListener.DefaultImpls.doBuy(this);
        }

        @Override
        public void doClose() {
          callSuperOnExitAttempt(VipPayActivity.this);
        }
      });
      return;
    }
    super.onExitAttempt();
  }

  public final void buyVip(String str, VipGoodsModel vipGoodsModel) {
    if (!DoubleClickGuard.isFastClick()) {
      if (AccountManager.getInstance().isVip()) {
        showToastMessage("您已经是会员了");
      } else if (((ImageView) _$_findCachedViewById(R$id.ivAlipay)).isSelected() || ((ImageView) _$_findCachedViewById(R$id.ivWechat)).isSelected()) {
        if (str == null || str.length() == 0) {
          showMessage("会员数据加载失败");
          return;
        }
        this.buyClicked = true;
        if (((TextView) _$_findCachedViewById(R$id.buyNow)).isSelected()) {
          BasePayActivity.doPay$default(this, ((ImageView) _$_findCachedViewById(R$id.ivWechat)).isSelected(), vipGoodsModel, 0, 4, null);
        } else {
          BuyProtocolTipDialog.Companion.showDialog(this.mContext, new BuyProtocolTipDialog.TipListener() {
            @Override
            public void doBuy() {
              ((TextView) _$_findCachedViewById(R$id.buyNow)).setSelected(true);
              BasePayActivity.doPay$default(VipPayActivity.this, ((ImageView) _$_findCachedViewById(R$id.ivWechat)).isSelected(), vipGoodsModel, 0, 4, null);
            }
          });
        }
      } else {
        showToastMessage("请选择支付方式");
      }
    }
  }

  public final void vipBtnClick(View view) {
    Intrinsics.f(view, "view");
    if (Intrinsics.a(view, (LinearLayout) _$_findCachedViewById(R$id.viewWechat))) {
      ((ImageView) _$_findCachedViewById(R$id.ivWechat)).setSelected(true);
      ((ImageView) _$_findCachedViewById(R$id.ivAlipay)).setSelected(false);
    } else if (Intrinsics.a(view, (LinearLayout) _$_findCachedViewById(R$id.viewAlipay))) {
      ((ImageView) _$_findCachedViewById(R$id.ivWechat)).setSelected(false);
      ((ImageView) _$_findCachedViewById(R$id.ivAlipay)).setSelected(true);
    } else if (Intrinsics.a(view, (TextView) _$_findCachedViewById(R$id.openVip))) {
      buyVip$default(this, getMatchedProductPrice(), null, 2, null);
    } else if (Intrinsics.a(view, (TextView) _$_findCachedViewById(R$id.tvGoVip))) {
      VipCenterActivity.Companion companion = VipCenterActivity.Companion;
      Context context = this.mContext;
      Intrinsics.e(context, "mContext");
      companion.launch(context);
      finish();
    }
  }

  public static void buyVip$default(VipPayActivity vipPayActivity, String str, VipGoodsModel vipGoodsModel, int i, Object obj) {
    if ((i & 2) != 0) {
      vipGoodsModel = vipPayActivity.getSelectedVipGoods();
    }
    vipPayActivity.buyVip(str, vipGoodsModel);
  }

  public static final void callSuperOnExitAttempt(VipPayActivity activity) {
    activity.superOnExitAttempt();
  }

  public static final Context getContextOf(VipPayActivity activity) {
    return activity.mContext;
  }

  public static final void launch(Context context) {
    Companion.launch(context);
  }

  private void superOnExitAttempt() {
    super.onExitAttempt();
  }

  public final void initVipConfigList() {
    this.vipConfigAdapter = new VipPriceConfigAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(0);
    ((RecyclerView) _$_findCachedViewById(R$id.rvVipConfig)).setLayoutManager(linearLayoutManager);
    RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R$id.rvVipConfig);
    VipPriceConfigAdapter vipPriceConfigAdapter = this.vipConfigAdapter;
    VipPriceConfigAdapter vipPriceConfigAdapter2 = null;
    if (vipPriceConfigAdapter == null) {
      Intrinsics.x("mVipConfigAdapter");
      vipPriceConfigAdapter = null;
    }
    recyclerView.setAdapter(vipPriceConfigAdapter);
    VipPriceConfigAdapter vipPriceConfigAdapter3 = this.vipConfigAdapter;
    if (vipPriceConfigAdapter3 == null) {
      Intrinsics.x("mVipConfigAdapter");
    } else {
      vipPriceConfigAdapter2 = vipPriceConfigAdapter3;
    }
    vipPriceConfigAdapter2.h0((adapter, itemView, position) -> initVipConfigList$lambda$3(this, adapter, itemView, position));
  }

  public static final void initVipConfigList$lambda$3(VipPayActivity vipPayActivity, BaseQuickAdapter baseQuickAdapter, View view, int i) {
    Intrinsics.f(vipPayActivity, "this$0");
    Intrinsics.f(baseQuickAdapter, "$noName_0");
    Intrinsics.f(view, "$noName_1");
    VipPriceConfigAdapter vipPriceConfigAdapter = vipPayActivity.vipConfigAdapter;
    VipPriceConfigAdapter vipPriceConfigAdapter2 = null;
    if (vipPriceConfigAdapter == null) {
      Intrinsics.x("mVipConfigAdapter");
      vipPriceConfigAdapter = null;
    }
    vipPriceConfigAdapter.setCheckedPosition(i);
    VipPriceConfigAdapter vipPriceConfigAdapter3 = vipPayActivity.vipConfigAdapter;
    if (vipPriceConfigAdapter3 == null) {
      Intrinsics.x("mVipConfigAdapter");
    } else {
      vipPriceConfigAdapter2 = vipPriceConfigAdapter3;
    }
    vipPayActivity.setSelectedVipGoods((VipGoodsModel) vipPriceConfigAdapter2.getItem(i));
    vipPayActivity.setupAgreementText();
  }

  public final void setupAgreementText() {
    SpanUtils spanUtils = new SpanUtils();
    spanUtils.append("我已阅读并同意").setClickSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        Intrinsics.f(widget, "widget");
        int buyNow = R$id.buyNow;
        ((TextView) _$_findCachedViewById(buyNow)).setSelected(!((TextView) _$_findCachedViewById(buyNow)).isSelected());
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        Intrinsics.f(ds, "ds");
        ds.setColor(ContextCompat.getColor(getContextOf(VipPayActivity.this), com.weldanor.iee.R.color.gray_95));
      }
    });
    spanUtils.append("《购买协议》").setForegroundColor(ContextCompat.getColor(this.mContext, com.weldanor.iee.R.color.orange_ECAB5E)).setClickSpan(new ClickableSpan() {
      @Override
      public void updateDrawState(TextPaint ds) {
        Intrinsics.f(ds, "ds");
        ds.setColor(ContextCompat.getColor(getContextOf(VipPayActivity.this), com.weldanor.iee.R.color.orange_ECAB5E));
        ds.setUnderlineText(false);
      }

      @Override
      public void onClick(View widget) {
        Intrinsics.f(widget, "widget");
        PrivacyActivity.Companion.start(getContextOf(VipPayActivity.this), 2);
      }
    });
    ((TextView) _$_findCachedViewById(R$id.buyNow)).setText(spanUtils.create());
    ((TextView) _$_findCachedViewById(R$id.buyNow)).setMovementMethod(LinkMovementMethod.getInstance());
    ((TextView) _$_findCachedViewById(R$id.buyNow)).setHighlightColor(0);
  }

  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(com.weldanor.iee.R.anim.down_silent, com.weldanor.iee.R.anim.down_out);
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    overridePendingTransition(com.weldanor.iee.R.anim.down_in, com.weldanor.iee.R.anim.down_silent);
  }

  public static final class Companion {
    public Companion() {
    }

    public Companion(ConstructorMarker constructorMarker) {
      this();
    }

    public final void launch(Context context) {
      Intrinsics.f(context, "context");
      if (AccountManager.getInstance().isLogin()) {
        ActivityLauncher.start(context, VipPayActivity.class, new Pair[0]);
      } else {
        LoginIndexActivity.Companion.launch2(context, false);
      }
    }
  }
}

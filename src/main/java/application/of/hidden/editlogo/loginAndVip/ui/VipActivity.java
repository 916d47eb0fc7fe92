/*
 * Presents three membership plans loaded from the server, lets the user pick a plan and a payment
 * channel, and runs the purchase. init sets up the views and the H5 result launcher, then
 * loadVipConfig fetches the channel flags and prices that bindVipPrices writes into the three plan
 * slots. vipBtnClick is the shared click handler: it switches plan or channel and, on the open
 * button, routes to in-app WeChat or Alipay payment or to an H5 page. In-app success goes to
 * updateVipOnServer, which retries and then calls onVipOpened to save the user and finish with
 * RESULT_OK; the H5 path instead refreshes the account and waits for EventBus events. curVipType,
 * wechatSelected and the two pay flags are the state all of these read.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import application.of.hidden.editlogo.App;
import application.of.hidden.editlogo.activity.PrivacyActivity;
import application.of.hidden.editlogo.base.BaseActivity;
import application.of.hidden.editlogo.loginAndVip.model.ApiModel;
import application.of.hidden.editlogo.loginAndVip.model.User;
import application.of.hidden.editlogo.loginAndVip.model.UserEvent;
import application.of.hidden.editlogo.loginAndVip.model.UserRefreshEvent;
import application.of.hidden.editlogo.loginAndVip.model.VipConfigModel;
import application.of.hidden.editlogo.loginAndVip.model.VipGoodsModel;
import application.of.hidden.editlogo.loginAndVip.wechatpay.WechatModel;
import application.of.hidden.editlogo.loginAndVip.wechatpay.WechatPayTools;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.AccountManager;
import unnamed.AdConfig;
import unnamed.AlipayHelper;
import unnamed.ApiConfig;
import unnamed.Constants;
import unnamed.FastClickGuard;
import rxhttp.RxHttp;
import rxhttp.RxHttpFormParam;
import kotlin.jvm.internal.Intrinsics;
import com.rxjava.rxlife.RxLife;
import unnamed.SignUtils;
import unnamed.VipTypeUtils;

public final class VipActivity extends BaseActivity {
    /**
     * Backs findCachedView: a map from view id to view, filled lazily on the first lookup of each
     * id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * 1 表示 微信SDK 支付
     * 0 表示 H5 支付
     */
    public int wechatAppPay;
    /**
     * Same 1/0 meaning as wechatAppPay but for Alipay: 1 routes the open button to startAlipayPay,
     * any other value to the H5 page. Both flags stay 0 until loadVipConfig gets a 200 response.
     */
    public int aliAppPay;

    /**
     * Created in init; launchH5Pay throws if it is still null.
     */
    public ActivityResultLauncher<Intent> h5PayLauncher;
    /**
     * Plan list from the server; bindVipPrices is only reached when it holds exactly three
     * entries, and getCurrentVipPrice searches it by product name.
     */
    public final ArrayList<VipGoodsModel> vipList = new ArrayList<>();
    /**
     * Remaining server retries for updateVipOnServer; 3 allows up to four attempts in total.
     * startWechatPay resets it before each payment.
     */
    public int retryCount = 3;
    /**
     * Selected plan, held as the product name; it must equal one of the three names the switch
     * statements match, otherwise lookups fall back to a default or leave values unset.
     */
    public String curVipType;
    /**
     * True routes payment to WeChat, false to Alipay; loadVipConfig sets it to false when only the
     * Alipay icon stays visible.
     */
    public boolean wechatSelected = true;

    @NotNull
    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
    @Override
    public int getLayoutId() {
        return R.layout.login_activity_vip;
    }

    /**
     * Runs on the main thread and closes the uncancelable tip shown after an H5 payment returns
     * RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doUserRefreshEvent(UserRefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        dismissTipDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doUserEvent(UserEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A non-VIP account leaves the screen open; a VIP one gets the same toast, ad switch and
        // RESULT_OK finish as onVipOpened, without saving a user here.
        if (AccountManager.getInstance().isVip()){
                Toast.makeText(VipActivity.this, "会员开通成功", Toast.LENGTH_SHORT)
                .show();

            AdConfig.adDisabled = true;
            setResult(Activity.RESULT_OK);
            finish();
        }
    }



    @Override
    public void init() {
        // Registered first so doUserEvent and doUserRefreshEvent receive events while this screen
        // is open.
        registerEventBus();
        ((QMUITopBarLayout)findCachedView(R.id.topBar)).setBackgroundAlpha(0);
        View backButton = ((QMUITopBarLayout)findCachedView(R.id.topBar)).addLeftImageButton(R.mipmap.login_back, R.id.top_bar_left_image);
        backButton.setOnClickListener(new ThrottledClickListener(backButton, 200L, VipActivity.this));
        // The default plan is the permanent one, matching vipLayout1 being selected on the next
        // line; bindVipPrices later uses it to label the open button.
        this.curVipType = "永久会员";
        ((LinearLayout)findCachedView(R.id.vipLayout1)).setSelected(true);

        ((TextView)findCachedView(R.id.originalPrice1)).setPaintFlags(((TextView)findCachedView(R.id.originalPrice1)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView)findCachedView(R.id.originalPrice2)).setPaintFlags(((TextView)findCachedView(R.id.originalPrice2)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView)findCachedView(R.id.originalPrice3)).setPaintFlags(((TextView)findCachedView(R.id.originalPrice3)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // registerForActivityResult has to run before the activity is started, so the launcher is
        // created once here and reused by launchH5Pay.
        this.h5PayLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResultCallback<ActivityResult>) result -> {
            // Only RESULT_OK starts the refresh; any other result returns to this screen with
            // nothing changed.
            if (result.getResultCode() == Activity.RESULT_OK) {
                // The tip blocks input until doUserRefreshEvent dismisses it.
                VipActivity.this.showEmptyUncancelableTip();
                AccountManager.getInstance().refreshUser();
            }
        });

        loadVipConfig();
    }

    public final String generateOrderCode() {
        // Math.random() is in [0,1), so the value falls in 1000–9999; e.g. 0.5 gives (1 + 4.5) *
        // 1000 = 5500.
        int random = (int)((1 + Math.random() * 9) * 1000);
        long currentTime = System.currentTimeMillis();
        // The result has the form millis_5500_channel, so codes from different milliseconds differ
        // even when the random part repeats.
        return currentTime + "_" + random + "_" + getString(R.string.channel);
    }


    /**
     * Shows a wait tip, then posts the app key; the response decides which payment icons stay
     * visible and fills vipList.
     */
    public final void loadVipConfig() {
        showTip("请稍后...");
        RxHttpFormParam request = RxHttp.postForm("api/queryVipPriceByKey")
                .add("key", Constants.APP_ID);

        // RxLife.toMain delivers the result on the main thread and ties the subscription to this
        // activity's lifecycle.
        request.asClass(VipConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(
                        vipConfigModel -> {
                            if (vipConfigModel.getCode() == 200) {
                                // 检测支付方式
                                wechatAppPay = vipConfigModel.getIsWechatAppPay();
                                aliAppPay = vipConfigModel.getIsAliAppPay();
                                if (wechatAppPay == 1 && TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
                                    ((ImageView)findCachedView(R.id.payWechat)).setVisibility(View.GONE);
                                }
                                if (aliAppPay == 1 && TextUtils.isEmpty("")) {
                                    ((ImageView)findCachedView(R.id.payAli)).setVisibility(View.GONE);
                                }
                                // With WeChat hidden but Alipay visible, Alipay becomes the
                                // default selection; with both hidden there is no way to pay, so
                                // the blocking exit dialog appears.
                                if (!(findCachedView(R.id.payWechat).getVisibility() == View.VISIBLE) && (findCachedView(R.id.payAli).getVisibility() == View.VISIBLE)) {
                                    wechatSelected = false;
                                    ((ImageView)findCachedView(R.id.payWechat)).setImageResource(R.mipmap.login_vip_wechat_pay_nor);
                                    ((ImageView)findCachedView(R.id.payAli)).setImageResource(R.mipmap.login_vip_ali_pay_sel);
                                } else if (!(findCachedView(R.id.payWechat).getVisibility() == View.VISIBLE) && !(findCachedView(R.id.payAli).getVisibility() == View.VISIBLE)) {
                                    showPayChannelError();
                                }

                                // 设置VIP价格
                                Collection<VipGoodsModel> tmpList = vipConfigModel.getObj();
                                // Prices are bound only when the list holds exactly three plans,
                                // one per slot; an empty or differently sized list shows the retry
                                // dialog.
                                if (!tmpList.isEmpty()) {
                                    vipList.addAll(tmpList);
                                    if (vipList.size() == 3) {
                                        bindVipPrices();
                                    } else {
                                        showLoadVipError();
                                    }
                                } else {
                                    showLoadVipError();
                                }
                            } else {
                                // 服务器异常
                                showLoadVipError();
                            }
                            // Runs after every response, including the error branches, once their
                            // dialogs are shown.
                            dismissTipDialog();
                        },
                        throwable -> {
                            // 网络请求错误
                            dismissTipDialog();
                            // A network failure offers the same retry-or-exit dialog as a bad
                            // response.
                            showLoadVipError();
                        }
                );
    }



    @SuppressLint("SetTextI18n")
    public final void bindVipPrices() {
        // Each plan goes to its fixed slot by product name, so the order from the server does not
        // matter and unknown names are skipped. Example: "年度会员" priced "98" sets price2 to "¥98".
        for (int i = 0; i < vipList.size(); i++) {
            VipGoodsModel vip = vipList.get(i);
            String productName = vip.getProductName();

            if (productName != null) {
                switch (productName) {
                    case "永久会员":
                        ((TextView)findCachedView(R.id.name1)).setText(vip.getProductName());
                        ((TextView)findCachedView(R.id.price1)).setText(Intrinsics.stringPlus("¥", vip.getProductPrice()));
                        ((TextView)findCachedView(R.id.originalPrice1)).setText(Intrinsics.stringPlus("¥", vip.getProductOriginalPrice()));
                        break;
                    case "年度会员":
                        ((TextView)findCachedView(R.id.name2)).setText(vip.getProductName());
                        ((TextView)findCachedView(R.id.price2)).setText(Intrinsics.stringPlus("¥", vip.getProductPrice()));
                        ((TextView)findCachedView(R.id.originalPrice2)).setText(Intrinsics.stringPlus("¥", vip.getProductOriginalPrice()));
                        break;
                    case "月度会员":
                        ((TextView)findCachedView(R.id.name3)).setText(vip.getProductName());
                        ((TextView)findCachedView(R.id.price3)).setText(Intrinsics.stringPlus("¥", vip.getProductPrice()));
                        ((TextView)findCachedView(R.id.originalPrice3)).setText(Intrinsics.stringPlus("¥", vip.getProductOriginalPrice()));
                        break;
                }
            }
        }

        // Relabels the open button for the current plan, e.g. "¥98  开通VIP" when the annual slot
        // reads "¥98".
        switch (curVipType) {
            case "永久会员":
                ((TextView)findCachedView(R.id.openVip)).setText(((TextView)findCachedView(R.id.price1)).getText() + "  开通VIP");
                break;
            case "年度会员":
                ((TextView)findCachedView(R.id.openVip)).setText(((TextView)findCachedView(R.id.price2)).getText() + "  开通VIP");
                break;
            case "月度会员":
                ((TextView)findCachedView(R.id.openVip)).setText(((TextView)findCachedView(R.id.price3)).getText() + "  开通VIP");
                break;
        }
    }

    /**
     * amount arrives already scaled by vipBtnClick (price × 100). The model carries the order
     * code, amount, plan name followed by the app name, and the package name.
     */
    public final void startWechatPay(int amount) {
        String outTradeNo = generateOrderCode();
        if (TextUtils.isEmpty(outTradeNo)) {
            Toast toast = Toast.makeText((Context)this, "请重新登录", Toast.LENGTH_SHORT);
            toast.show();
            finish();
        } else {
            WechatModel wechatModel = null;
            // Any other plan value leaves wechatModel null, which closes the screen with a toast.
            switch (curVipType) {
                case "永久会员":
                    wechatModel = new WechatModel(outTradeNo, String.valueOf(amount), ((TextView)findCachedView(R.id.name1)).getText() + "-" + getString(com.weldanor.iee.R.string.app_name), getPackageName(), "https://www.baidu.com/");
                    break;
                case "年度会员":
                    wechatModel = new WechatModel(outTradeNo, String.valueOf(amount), ((TextView)findCachedView(R.id.name2)).getText() + "-" + getString(com.weldanor.iee.R.string.app_name), getPackageName(), "https://www.baidu.com/");
                    break;
                case "月度会员":
                    wechatModel = new WechatModel(outTradeNo, String.valueOf(amount), ((TextView)findCachedView(R.id.name3)).getText() + "-" + getString(com.weldanor.iee.R.string.app_name), getPackageName(), "https://www.baidu.com/");
                    break;
                default:
                    break;
            }
            if (wechatModel == null) {
                Toast toast = Toast.makeText((Context)this, "会员信息获取失败", Toast.LENGTH_SHORT);
                toast.show();
                finish();
            } else {
                showTip("正在支付，请稍后...");
                // Each payment starts with a full set of server retries.
                retryCount = 3;
                
                // 调用微信支付工具类
                WechatPayTools.wechatPayUnifyOrder(
                    this,
                    "YOUR_WECHAT_APP_ID",
                    "",
                    "",
                    wechatModel,
                    (resultCode, message) -> {
                        // The result is handled on the UI thread because it touches dialogs and
                        // views; code 0 leads to the server update with the same order code,
                        // anything else shows the returned message.
                        runOnUiThread(() -> {
                            if (resultCode == 0) {
                                // 支付成功，更新服务器
                                updateVipOnServer(outTradeNo);
                            } else {
                                dismissTipDialog();
                                showCompleteTip((QMUITopBarLayout)findCachedView(R.id.topBar), message);
                            }
                        });
                    }
                );
            }
        }
    }

    /**
     * Reports the paid order with the stored username, password and the plan code from
     * VipTypeUtils.convert; on success it ends in onVipOpened.
     */
    public final void updateVipOnServer(final String out_trade_no) {
        RxHttp.postForm("api/updateVip")
                .add("appid", Constants.APP_ID)
                .add("username", AccountManager.getInstance().getUser().getUsername())
                .add("psw", AccountManager.getInstance().getUser().getPassword())
                .add("vipType", VipTypeUtils.convert(curVipType))
                .add("orderNo", out_trade_no)
                .asClass(ApiModel.class)
                .to(RxLife.toMain(this))
                .subscribe(apiModel -> {
                    dismissTipDialog();
                    // On 200 the server's user object is kept, with the password copied over from
                    // the local user before it is saved.
                    if (apiModel.getCode() == 200) {
                        User user = apiModel.getObj();
                        user.setPassword(AccountManager.getInstance().getUser().getPassword());
                        onVipOpened(user);
                    } else {
                        // A non-200 reply retries after 1000 ms while retryCount is above zero;
                        // starting from 3 this gives three more posts, then the failure tip.
                        if (retryCount > 0) {
                            retryCount--;
                            ((QMUITopBarLayout)findCachedView(R.id.topBar)).postDelayed(() -> updateVipOnServer(out_trade_no), 1000);
                        } else {
                            dismissTipDialog();
                            showCompleteTip((QMUITopBarLayout)findCachedView(R.id.topBar), "会员开通失败");
                        }
                    }
                }, throwable -> {
                    dismissTipDialog();
                    // Network errors follow the same retry rule; once retries run out, the local
                    // user is marked VIP with plan, order number and the openVipFaild flag, and
                    // onVipOpened saves it.
                    if (retryCount > 0) {
                        retryCount--;
                        ((QMUITopBarLayout)findCachedView(R.id.topBar)).postDelayed(() -> updateVipOnServer(out_trade_no), 1000);
                    } else {
                        dismissTipDialog();
                        
                        User user = AccountManager.getInstance().getUser();
                        user.setIsVip(1);
                        user.setVipType(VipTypeUtils.convert(curVipType));
                        user.setOrderNo(out_trade_no);
                        user.setOpenVipFaild(true);
                        
                        onVipOpened(user);
                    }
                });
    }

    /**
     * Last step of each in-app success path: toast, save the user through AccountManager, disable
     * ads, report RESULT_OK and close.
     */
    public final void onVipOpened(User user) {
        Toast.makeText(VipActivity.this, "会员开通成功", Toast.LENGTH_SHORT)
                    .show();
            AccountManager.getInstance().saveUser(user);
            AdConfig.adDisabled = true;
            setResult(Activity.RESULT_OK);
            finish();

    }

    /**
     * A non-cancelable dialog whose only action closes the screen.
     */
    public final void showPayChannelError() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("支付渠道获取失败")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction("退出", (dialog, which) -> {
                    dialog.dismiss();
                    finish();

                })
                .show();
    }

    // VIP按钮点击事件
    @SuppressLint("SetTextI18n")
    public final void vipBtnClick(@NotNull View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Rapid repeat clicks are dropped before any branch runs.
        if (FastClickGuard.isFastClick()) {
            return;
        }

        // One handler serves all buttons; the clicked view is compared with each cached view in
        // turn.
        if (Intrinsics.areEqual(view, (ImageView)findCachedView(R.id.payWechat))) {
            this.wechatSelected = true;
            ((ImageView)findCachedView(R.id.payWechat)).setImageResource(R.mipmap.login_vip_wechat_pay_sel);
            ((ImageView)findCachedView(R.id.payAli)).setImageResource(R.mipmap.login_vip_ali_pay_nor);
        } else if (Intrinsics.areEqual(view, (ImageView)findCachedView(R.id.payAli))) {
            this.wechatSelected = false;
            ((ImageView)findCachedView(R.id.payWechat)).setImageResource(R.mipmap.login_vip_wechat_pay_nor);
            ((ImageView)findCachedView(R.id.payAli)).setImageResource(R.mipmap.login_vip_ali_pay_sel);
        } else if (Intrinsics.areEqual(view, (LinearLayout)findCachedView(R.id.vipLayout1))) {
            // Selecting a plan updates curVipType, the button label, and the selected state and
            // background of all three layouts, so exactly one looks checked; vipLayout1 uses its
            // own check1/normal1 images.
            this.curVipType = "永久会员";
            ((TextView)findCachedView(R.id.openVip)).setText(((TextView)findCachedView(R.id.price1)).getText() + "  开通VIP");
            ((LinearLayout)findCachedView(R.id.vipLayout1)).setSelected(true);
            ((LinearLayout)findCachedView(R.id.vipLayout2)).setSelected(false);
            ((LinearLayout)findCachedView(R.id.vipLayout3)).setSelected(false);

            ((LinearLayout)findCachedView(R.id.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_check1);
            ((LinearLayout)findCachedView(R.id.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_normal);
            ((LinearLayout)findCachedView(R.id.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_normal);
        } else if (Intrinsics.areEqual(view, (LinearLayout)findCachedView(R.id.vipLayout2))) {
            this.curVipType = "年度会员";
            ((TextView)findCachedView(R.id.openVip)).setText(((TextView)findCachedView(R.id.price2)).getText() + "  开通VIP");
            ((LinearLayout)findCachedView(R.id.vipLayout1)).setSelected(false);
            ((LinearLayout)findCachedView(R.id.vipLayout2)).setSelected(true);
            ((LinearLayout)findCachedView(R.id.vipLayout3)).setSelected(false);

            ((LinearLayout)findCachedView(R.id.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_normal1);
            ((LinearLayout)findCachedView(R.id.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_check);
            ((LinearLayout)findCachedView(R.id.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_normal);
        } else if (Intrinsics.areEqual(view, (LinearLayout)findCachedView(R.id.vipLayout3))) {
            this.curVipType = "月度会员";
            ((TextView)findCachedView(R.id.openVip)).setText(((TextView)findCachedView(R.id.price3)).getText() + "  开通VIP");
            ((LinearLayout)findCachedView(R.id.vipLayout1)).setSelected(false);
            ((LinearLayout)findCachedView(R.id.vipLayout2)).setSelected(false);
            ((LinearLayout)findCachedView(R.id.vipLayout3)).setSelected(true);

            ((LinearLayout)findCachedView(R.id.vipLayout1)).setBackgroundResource(R.mipmap.login_vip_price_normal1);
            ((LinearLayout)findCachedView(R.id.vipLayout2)).setBackgroundResource(R.mipmap.login_vip_price_normal);
            ((LinearLayout)findCachedView(R.id.vipLayout3)).setBackgroundResource(R.mipmap.login_vip_price_check);
        } else if (Intrinsics.areEqual(view, (TextView)findCachedView(R.id.openVip))) {

            if (AccountManager.getInstance().isVip()) {
                showInfoTip((QMUITopBarLayout)findCachedView(R.id.topBar), "您已经是会员了");
            } else {
                // The price comes from vipList, or "0" when no plan name matches curVipType.
                String price = this.getCurrentVipPrice();
                if (TextUtils.isEmpty(price)) {
                    showCompleteTip((QMUITopBarLayout)findCachedView(R.id.topBar), "会员数据加载失败");
                } else {

                    if (this.wechatSelected) {

                        if (this.wechatAppPay == 1) {
                            // The WeChat SDK path gets the price times 100, e.g. "98" becomes
                            // 9800; the price must parse as an integer or parseInt throws.
                            price = String.valueOf(Integer.parseInt(price) * 100);
                            startWechatPay(Integer.parseInt(price));

                        } else {

                            // The H5 page gets the unscaled price string with the type "wxpay".
                            launchH5Pay(price, "wxpay");
                        }
                    } else {
                        /*阿里支付*/
                        if (this.aliAppPay == 1) {
                            // The Alipay SDK path passes the price unscaled, e.g. "98" stays 98.
                            price = String.valueOf(Integer.parseInt(price));
                            startAlipayPay(Integer.parseInt(price));
                        } else {

                            // The H5 page gets the unscaled price string with the type "alipay".
                            launchH5Pay(price, "alipay");
                        }

                    }
                }
            }
        } else if (Intrinsics.areEqual(view, (TextView)findCachedView(R.id.buyNow))) {

            // buyNow opens PrivacyActivity with argument 2.
            PrivacyActivity.start((Activity) this, 2);
        }
    }

    // 获取当前选中的VIP价格
    public final String getCurrentVipPrice() {
        // A linear scan; the first plan whose product name equals curVipType wins.
        for (int i = 0; i < vipList.size(); i++) {
            VipGoodsModel vip = vipList.get(i);
            if (Intrinsics.areEqual(curVipType, vip.getProductName())) {
                return vip.getProductPrice();
            }
        }
        return "0";
    }

    public final void startAlipayPay(int amount) {
        String outTradeNo = generateOrderCode();
        if (TextUtils.isEmpty(outTradeNo)) {
            finish();
            Toast.makeText(this, "请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }

        // 根据选择的VIP类型生成订单标题
        String paymentTitle = getString(com.weldanor.iee.R.string.app_name);
        switch (curVipType) {
            case "永久会员":
                paymentTitle += "-" + ((TextView)findCachedView(R.id.name1)).getText();
                break;
            case "年度会员":
                paymentTitle += "-" + ((TextView)findCachedView(R.id.name2)).getText();
                break;
            case "月度会员":
                paymentTitle += "-" + ((TextView)findCachedView(R.id.name3)).getText();
                break;
        }

        // 构建订单参数
        String total_amount = String.valueOf(amount);
        String package_id = App.getInstance().getPackageName();
        String app_name = paymentTitle;
        String order_title = outTradeNo;

        String channel = "";
        // Arguments map by position; the generated order code is passed in the order-title slot
        // and the plan title in the app-name slot.
        Map<String, String> orderParams = SignUtils.buildParams(
                channel,
                true,
                package_id,
                total_amount,
                app_name,
                order_title
        );
        String orderParam = SignUtils.toQuery(orderParams);

        String sign = SignUtils.sign(orderParams, channel, true);

        // The order info is the query string followed by "&" and the signature SignUtils.sign
        // computed over the same map.
        final String orderInfo = orderParam + "&" + sign;

        // 发起支付
        showTip("正在支付，请稍后...");
        AlipayHelper.Builder builder = new AlipayHelper.Builder(this);
        builder.setOrderInfo(orderInfo);
        // 9000 表示支付成功，6001 表示用户取消
        builder.setCallback((resultStatus, resultInfo, certType) -> {
            if (Intrinsics.areEqual(resultStatus, "9000")) {
                // 支付成功，更新服务器
                updateVipOnServer(outTradeNo);
            } else if (Intrinsics.areEqual(resultStatus, "6001")) {
                dismissTipDialog();
                showInfoTip((QMUITopBarLayout)findCachedView(R.id.topBar), "支付取消");
            } else {
                dismissTipDialog();
                showCompleteTip((QMUITopBarLayout)findCachedView(R.id.topBar), "支付失败");
            }
        });
        builder.setShowLoading(true);
        builder.pay();
    }

    /**
     * Builds the payment page URL and opens H5PayActivity through h5PayLauncher; its result
     * returns to the callback registered in init.
     */
    public final void launchH5Pay(String amount, String payType) {
        final String appName = getString(com.weldanor.iee.R.string.app_name);
        String orderName;
        switch (curVipType) {
            case "永久会员":
                orderName = ((TextView)findCachedView(R.id.name1)).getText() + "-" + appName;
                break;
            case "年度会员":
                orderName = ((TextView)findCachedView(R.id.name2)).getText() + "-" + appName;
                break;
            case "月度会员":
                orderName = ((TextView)findCachedView(R.id.name3)).getText() + "-" + appName;
                break;
            default:
                // An unmatched plan falls back to the monthly plan's name.
                orderName = ((TextView)findCachedView(R.id.name3)).getText() + "-" + appName;
                break;
        }
        User currentUser = AccountManager.getInstance().getUser();
        // A fresh order code is generated for each launch, and the plan is sent both as its name
        // and as the VipTypeUtils code.
        String url = ApiConfig.BASE_URL + "orderApi/view?code=" + generateOrderCode() + "&amount=" + amount + "&name=" + orderName + "&remark=" + orderName + "&appid=" + Constants.APP_ID + "&vipType=" + VipTypeUtils.convert(curVipType) + "&username=" + currentUser.getUsername() + "&userid=" + currentUser.getId() + "&type=" + payType;
        ActivityResultLauncher<Intent> launcher = this.h5PayLauncher;
        // throwUninitializedPropertyAccessException throws, so launch runs only with a registered
        // launcher.
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTurnH5Pay");
            launcher = null;
        }
        launcher.launch(H5PayActivity.Companion.createIntent((Context)this, url, payType));
    }

    /**
     * A non-cancelable dialog: 退出 closes the screen, 重试 calls loadVipConfig again, which adds the
     * new plans to vipList.
     */
    public final void showLoadVipError() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("提示")
                .setMessage("会员数据加载失败")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addAction("退出", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .addAction("重试", (dialog, which) -> {
                    dialog.dismiss();
                    loadVipConfig();
                })
                .show();
    }

    // 缓存 findViewById 的结果
    public View findCachedView(int id) {
        // Only non-null results are cached, so an id with no view is searched again on each call
        // and null is returned.
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

}

package application.of.hidden.editlogo.loginAndVip.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import application.of.hidden.editlogo.App;
import application.of.hidden.editlogo.R$id;
import application.of.hidden.editlogo.activity.PrivacyActivity;
import application.of.hidden.editlogo.loginAndVip.model.MobileLoginCheckModel;
import application.of.hidden.editlogo.loginAndVip.model.MobileLoginModel;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sdk.Unicorn.base.module.manager.SDKManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.NotImplementedError;
import kotlin.Pair;

import org.litepal.R;

import unnamed.ActivityLauncher;
import unnamed.ConstructorMarker;
import unnamed.FastClickGuard;
import unnamed.HttpClient;
import unnamed.Intrinsics;
import unnamed.LifecycleBinder;
import unnamed.LoginManager;
import unnamed.PairFactory;
import unnamed.SignatureUtils;
import unnamed.StringUtils;

public final class LoginIndexActivity extends LoginBaseActivity {
    public static final Companion Companion = new Companion(null);

    // 0: fetching the local number, 1: prefetch succeeded, 2: prefetch failed
    public int loginState;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public final void resetLoginState() {
        this.loginState = 0;
        SDKManager.releaseConnect(App.getInstance());
        LoginManager.getInstance().reset();
        LoginManager.getInstance().prefetch();
    }

    public final void startOneClickLogin() {
        LoginManager.getInstance().startQuickLogin(new QuickLoginTokenListener() {
            @Override
            public void onCancelGetToken() {
                LoginIndexActivity.hideLoadingStatic(LoginIndexActivity.this);
                LoginIndexActivity.showTopBarMessageStatic(LoginIndexActivity.this, (QMUITopBarLayout) LoginIndexActivity.this.findViewCached(R$id.topBar), "取消本机号码一键登录");
            }

            @Override
            public void onGetTokenError(String YDToken, String msg) {
                Intrinsics.checkNotNullParameter(YDToken, "YDToken");
                Intrinsics.checkNotNullParameter(msg, "msg");
                System.out.println((Object) ("MobileLogin: onGetTokenError: " + msg));
                LoginIndexActivity.hideLoadingStatic(LoginIndexActivity.this);
                LoginManager.getInstance().finishQuickLogin();
                LoginIndexActivity.showTopBarMessageStatic(LoginIndexActivity.this, (QMUITopBarLayout) LoginIndexActivity.this.findViewCached(R$id.topBar), msg.length() == 0 ? "登陆失败" : msg);
                LoginIndexActivity.resetLoginStateStatic(LoginIndexActivity.this);
            }

            @Override
            public void onGetTokenSuccess(String YDToken, String accessCode) {
                Intrinsics.checkNotNullParameter(YDToken, "YDToken");
                Intrinsics.checkNotNullParameter(accessCode, "accessCode");
                System.out.println((Object) "MobileLogin: onGetTokenSuccess");
                LoginManager.getInstance().finishQuickLogin();
                SDKManager.releaseConnect(App.getInstance());
                LoginIndexActivity.verifyTokenStatic(LoginIndexActivity.this, YDToken, accessCode);
            }
        });
    }

    public final void verifyToken(String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put("token", str);
        hashMap.put("accessToken", str2);
        hashMap.put("secretId", "YOUR_SECRET_ID");
        hashMap.put("businessId", "YOUR_BUSINESS_ID");
        hashMap.put("version", "v1");
        hashMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        hashMap.put("nonce", StringUtils.replace(uuid, "-", "", false, 4, null));
        LoginIndexActivity activity = this;
        HttpClient.request("https://ye.dun.163.com/v1/oneclick/check").params(hashMap).header("signature", SignatureUtils.sign("YOUR_SECRET_KEY", hashMap)).responseType(MobileLoginCheckModel.class).lifecycle(LifecycleBinder.bindLifecycle(this)).execute(model -> handleCheckResult(activity, model), e -> handleCheckError(activity, e));
    }

    public static final void handleCheckResult(LoginIndexActivity activity, MobileLoginCheckModel data) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (data.getCode() == 200) {
            String phone = data.getData().getPhone();
            activity.register(phone, phone, phone, "5");
            return;
        }
        activity.dismissTipDialog();
        activity.resetLoginState();
        System.out.println((Object) (data.getCode() + ", " + data.getMsg()));
        activity.showInfoTip((QMUITopBarLayout) activity.findViewCached(R$id.topBar), "登录失败，请重试");
    }

    public static final void handleCheckError(LoginIndexActivity activity, Throwable it) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.dismissTipDialog();
        activity.showInfoTip((QMUITopBarLayout) activity.findViewCached(R$id.topBar), "网络异常，请重试！");
    }

    public final void onMobileLoginClick() {
        if (!((ImageView) findViewCached(R$id.login_policy_agree)).isSelected()) {
            showInfoTip((QMUITopBarLayout) findViewCached(R$id.topBar), "请阅读并同意隐私政策和用户协议");
            return;
        }
        int i = this.loginState;
        if (i == 0) {
            showInfoTip((QMUITopBarLayout) findViewCached(R$id.topBar), "正在获取本机号码, 请稍后");
        } else if (i == 1) {
            showTip("正在登录");
            startOneClickLogin();
        } else if (i == 2) {
            String msg = LoginManager.getInstance().getLoginInfo().getMsg();
            if (msg.length() == 0) {
                showInfoTip((QMUITopBarLayout) findViewCached(R$id.topBar), "获取本机号码失败\n请检查移动数据是否开启");
            } else {
                showInfoTip((QMUITopBarLayout) findViewCached(R$id.topBar), msg);
            }
            resetLoginState();
        }
    }

    public final void loginIndexBtnClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (FastClickGuard.isFastClick()) {
            return;
        }
        if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findViewCached(R$id.login_huawei))) {
            startHuaweiLogin();
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findViewCached(R$id.login_wechat))) {
            startWechatLogin();
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findViewCached(R$id.login_mobile))) {
            onMobileLoginClick();
        } else if (Intrinsics.areEqual(v, (QMUIAlphaTextView) findViewCached(R$id.login_password))) {
            Intent intent = new Intent(this.context, LoginPasswordActivity.class);
            intent.putExtra("isBuy", isBuyFlag());
            getOtherLoginLauncher().launch(intent);
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R$id.login_privacy_policy))) {
            PrivacyActivity.Companion.launch(this.context, 0);
        } else if (Intrinsics.areEqual(v, (TextView) findViewCached(R$id.login_user_agreement))) {
            PrivacyActivity.Companion.launch(this.context, 1);
        } else if (Intrinsics.areEqual(v, (LinearLayout) findViewCached(R$id.login_policy))) {
            findViewCached(R$id.login_policy_agree).setSelected(!findViewCached(R$id.login_policy_agree).isSelected());
            if (((ImageView) findViewCached(R$id.login_policy_agree)).isSelected()) {
                ((ImageView) findViewCached(R$id.login_policy_agree)).setImageResource(com.weldanor.iee.R.mipmap.login_checkbox_sel);
            } else {
                ((ImageView) findViewCached(R$id.login_policy_agree)).setImageResource(com.weldanor.iee.R.mipmap.login_checkbox_nor);
            }
        }
    }

    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }

    @Override
    public int getLayoutId() {
        return com.weldanor.iee.R.layout.login_activity_login_index;
    }

    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    public static final void startLogin(Context context, boolean isBuy) {
        Companion.launch2(context, isBuy);
    }

    public static final class Companion {
        public Companion() {
        }

        // Opens the one-click login when a local number is known, else the password login
        public final void launch2(Context context, boolean isBuy) {
            if (LoginManager.getInstance().getLoginInfo() == null || LoginManager.getInstance().getLoginInfo().getMobile().length() <= 0) {
                if (context == null) {
                    return;
                }
                ActivityLauncher.start(context, LoginPasswordActivity.class, new Pair[]{PairFactory.create("isBuy", isBuy)});
            } else if (context == null) {
            } else {
                ActivityLauncher.start(context, LoginIndexActivity.class, new Pair[]{PairFactory.create("isBuy", isBuy)});
            }
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void init() {
        initViews();
        ((TextView) findViewCached(R$id.tvWelcome)).setText(Intrinsics.stringPlus("欢迎登录", getString(R.string.app_name)));
        LoginIndexActivity activity = this;
        LoginManager.getInstance().mobileModelLiveData().observe(this, model -> handlePrefetchResult(activity, model));
        LoginManager.getInstance().prefetch();
        ((TextView) findViewCached(R$id.tvMobile)).setText(LoginManager.getInstance().getLoginInfo().getMobile());
    }

    public static final void handlePrefetchResult(LoginIndexActivity activity, MobileLoginModel mobileLoginModel) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (mobileLoginModel == null) {
            return;
        }
        activity.loginState = mobileLoginModel.isPrefetchResult() ? 1 : 2;
    }

    @Override
    public void onLoginDone() {
        LoginManager.getInstance().reset();
    }

    @Override
    public QMUITopBarLayout getTopBar() {
        return (QMUITopBarLayout) findViewCached(R$id.topBar);
    }

    public static final void hideLoadingStatic(LoginIndexActivity activity) {
        activity.dismissTipDialog();
    }

    public static final void showTopBarMessageStatic(LoginIndexActivity activity, View topBar, String msg) {
        activity.showInfoTip(topBar, msg);
    }

    public static final void resetLoginStateStatic(LoginIndexActivity activity) {
        activity.resetLoginState();
    }

    public static final void verifyTokenStatic(LoginIndexActivity activity, String token, String accessToken) {
        activity.verifyToken(token, accessToken);
    }
}

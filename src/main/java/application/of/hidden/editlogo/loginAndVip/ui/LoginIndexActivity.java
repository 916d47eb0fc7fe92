/*
 * Runs the one-click login screen that logs in with the device's own mobile number. init observes
 * the login manager's live data and starts a number prefetch, and handlePrefetchResult turns each
 * non-null result into loginState 1 or 2. A click on the mobile button first needs the policy
 * checkbox to be ticked, and then acts on that state: it asks the user to wait, starts the token
 * flow, or shows the prefetch error and prefetches again. A token from the listener is posted as a
 * signed form to the one-click check endpoint, and code 200 registers the returned phone number.
 * Views are looked up through findViewCached, and Companion.launch opens this screen only when a
 * local number is already known.
 */
package application.of.hidden.editlogo.loginAndVip.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import application.of.hidden.editlogo.App;
import application.of.hidden.editlogo.activity.PrivacyActivity;
import application.of.hidden.editlogo.loginAndVip.model.MobileLoginCheckModel;
import application.of.hidden.editlogo.loginAndVip.model.MobileLoginModel;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.sdk.base.module.manager.SDKManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kotlin.NotImplementedError;
import kotlin.Pair;

import com.weldanor.iee.R;

import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FastClickGuard;
import rxhttp.RxHttp;
import kotlin.jvm.internal.Intrinsics;
import com.rxjava.rxlife.RxLife;
import unnamed.LoginManager;
import kotlin.TuplesKt;
import unnamed.SignatureUtils;
import kotlin.text.StringsKt;

/**
 * Calls register, showTip, showInfoTip, dismissTipDialog, startHuaweiLogin, startWechatLogin and
 * getMOtherLogin without defining them here, so they are inherited.
 */
public final class LoginIndexActivity extends LoginBaseActivity {
    /**
     * Shared Companion instance, reached through startLogin.
     */
    public static final Companion Companion = new Companion(null);

    // 0: fetching the local number, 1: prefetch succeeded, 2: prefetch failed
    public int loginState;
    /**
     * Maps each view id to its view and is filled by findViewCached. No shown code removes
     * entries, so each id is looked up at most once per activity instance.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Sets loginState back to 0 first, so clicks in the meantime only show the wait tip. It then
     * drops the SDK connection and the manager's stored login state and prefetches again. The new
     * result arrives through the observer set up in init.
     */
    public final void resetLoginState() {
        this.loginState = 0;
        SDKManager.releaseConnect(App.getInstance());
        LoginManager.getInstance().clearLoginState();
        LoginManager.getInstance().prefetchNumber();
    }

    /**
     * Hands the token flow to the login manager. Only onGetTokenSuccess goes on to server
     * verification.
     */
    public final void startOneClickLogin() {
        LoginManager.getInstance().startLogin(new QuickLoginTokenListener() {
            @Override
            public void onCancelGetToken() {
                // Closes the loading tip and reports the cancel on the top bar. loginState is left
                // unchanged, so the next click starts the token flow again at once.
                LoginIndexActivity.hideLoadingStatic(LoginIndexActivity.this);
                LoginIndexActivity.showTopBarMessageStatic(LoginIndexActivity.this, (QMUITopBarLayout) LoginIndexActivity.this.findViewCached(application.of.hidden.editlogo.R.id.topBar), "取消本机号码一键登录");
            }

            @Override
            public void onGetTokenError(String YDToken, String msg) {
                Intrinsics.checkNotNullParameter(YDToken, "YDToken");
                Intrinsics.checkNotNullParameter(msg, "msg");
                System.out.println((Object) ("MobileLogin: onGetTokenError: " + msg));
                // Closes the loading tip and quits the login UI. An empty message falls back to a
                // fixed failure text, and the state reset then starts a new prefetch.
                LoginIndexActivity.hideLoadingStatic(LoginIndexActivity.this);
                LoginManager.getInstance().quitLogin();
                LoginIndexActivity.showTopBarMessageStatic(LoginIndexActivity.this, (QMUITopBarLayout) LoginIndexActivity.this.findViewCached(application.of.hidden.editlogo.R.id.topBar), msg.length() == 0 ? "登陆失败" : msg);
                LoginIndexActivity.resetLoginStateStatic(LoginIndexActivity.this);
            }

            @Override
            public void onGetTokenSuccess(String YDToken, String accessCode) {
                Intrinsics.checkNotNullParameter(YDToken, "YDToken");
                Intrinsics.checkNotNullParameter(accessCode, "accessCode");
                System.out.println((Object) "MobileLogin: onGetTokenSuccess");
                // Quits the login UI and releases the SDK connection before verifying. The loading
                // tip stays up until handleCheckResult or handleCheckError closes it.
                LoginManager.getInstance().quitLogin();
                SDKManager.releaseConnect(App.getInstance());
                LoginIndexActivity.verifyTokenStatic(LoginIndexActivity.this, YDToken, accessCode);
            }
        });
    }

    /**
     * Builds a form from the two tokens plus fixed ids, a version, a timestamp and a nonce, and
     * signs the whole map. The response is parsed as MobileLoginCheckModel and delivered on the
     * main thread, tied to this activity through RxLife.
     */
    public final void verifyToken(String token, String accessToken) {
        HashMap hashMap = new HashMap();
        hashMap.put("token", token);
        hashMap.put("accessToken", accessToken);
        hashMap.put("secretId", "YOUR_SECRET_ID");
        hashMap.put("businessId", "YOUR_BUSINESS_ID");
        hashMap.put("version", "v1");
        // Timestamp in milliseconds since the epoch, written as a decimal string.
        hashMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
        // The nonce is a random UUID without its dashes: the 8-4-4-4-12 groups become one
        // 32-character hex string.
        hashMap.put("nonce", StringsKt.replace(uuid, "-", "", false));
        // The signature is computed over the same map that addAll sends. Any new form field must
        // be put into hashMap before this line, or the signed and sent fields will differ.
        RxHttp.postForm("https://ye.dun.163.com/v1/oneclick/check").addAll(hashMap).addHeader("signature", SignatureUtils.sign("YOUR_SECRET_KEY", hashMap)).asClass(MobileLoginCheckModel.class).to(RxLife.toMain(this)).subscribe(model -> handleCheckResult(this, model), e -> handleCheckError(this, e));
    }

    /**
     * Code 200 means the check passed. The returned phone is used for all three first register
     * arguments, with "5" as the last, and the loading tip is not closed here.
     */
    public static final void handleCheckResult(LoginIndexActivity activity, MobileLoginCheckModel data) {
        if (data.getCode() == 200) {
            String phone = data.getData().getPhone();
            activity.register(phone, phone, phone, "5");
            return;
        }
        // Any other code closes the loading tip and resets loginState, so the next click waits for
        // a fresh prefetch. It also logs the code and message and shows a generic failure tip.
        activity.dismissTipDialog();
        activity.resetLoginState();
        System.out.println((Object) (data.getCode() + ", " + data.getMsg()));
        activity.showInfoTip(activity.findViewCached(application.of.hidden.editlogo.R.id.topBar), "登录失败，请重试");
    }

    /**
     * Handles a failed request or response parse by closing the loading tip and showing a network
     * tip. The throwable itself is not read.
     */
    public static final void handleCheckError(LoginIndexActivity activity, Throwable it) {
        activity.dismissTipDialog();
        activity.showInfoTip(activity.findViewCached(application.of.hidden.editlogo.R.id.topBar), "网络异常，请重试！");
    }

    /**
     * Stops with a tip unless the agree checkbox is selected. State 0 only asks the user to wait.
     * State 1 shows the loading tip and starts the token flow. State 2 shows the manager's
     * message, or a default when it is empty, and then resets to 0. Any other value does nothing.
     */
    public final void onMobileLoginClick() {
        if (!findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected()) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "请阅读并同意隐私政策和用户协议");
            return;
        }
        int state = this.loginState;
        if (state == 0) {
            showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "正在获取本机号码, 请稍后");
        } else if (state == 1) {
            showTip("正在登录");
            startOneClickLogin();
        } else if (state == 2) {
            String msg = LoginManager.getInstance().getCurrentModel().getMsg();
            if (msg.length() == 0) {
                showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), "获取本机号码失败\n请检查移动数据是否开启");
            } else {
                showInfoTip(findViewCached(application.of.hidden.editlogo.R.id.topBar), msg);
            }
            resetLoginState();
        }
    }

    /**
     * Drops clicks that FastClickGuard flags as too fast. The clicked view is then compared with
     * each cached button in turn, so an unlisted view does nothing.
     */
    public final void loginIndexBtnClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (FastClickGuard.isFastClick()) {
            return;
        }
        if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_huawei))) {
            startHuaweiLogin();
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_wechat))) {
            startWechatLogin();
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_mobile))) {
            onMobileLoginClick();
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_password))) {
            // Opens password login through the inherited launcher and passes on this screen's
            // isBuy flag.
            Intent intent = new Intent(this.context, LoginPasswordActivity.class);
            intent.putExtra("isBuy", isBuy());
            getMOtherLogin().launch(intent);
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_privacy_policy))) {
            // Argument 0 opens the document for the privacy-policy row, and 1 opens the one for
            // the user-agreement row.
            PrivacyActivity.start(this.context, 0);
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_user_agreement))) {
            PrivacyActivity.start(this.context, 1);
        } else if (Intrinsics.areEqual(v, findViewCached(application.of.hidden.editlogo.R.id.login_policy))) {
            // Flips the agree checkbox's selected state, which onMobileLoginClick checks, and
            // swaps its image to match.
            findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).setSelected(!findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected());
            if (findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree).isSelected()) {
                ((ImageView) findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree)).setImageResource(com.weldanor.iee.R.mipmap.login_checkbox_sel);
            } else {
                ((ImageView) findViewCached(application.of.hidden.editlogo.R.id.login_policy_agree)).setImageResource(com.weldanor.iee.R.mipmap.login_checkbox_nor);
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

    /**
     * Returns the cached view for an id, or falls back to findViewById and stores the result. A
     * missing view returns null and is not stored, so it is searched again on every call.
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
            return findViewById;
        }
        return view;
    }

    /**
     * Static entry point that forwards to Companion.launch.
     */
    public static final void startLogin(Context context, boolean isBuy) {
        Companion.launch(context, isBuy);
    }

    public static final class Companion {
        public Companion() {
        }

        // Opens the one-click login when a local number is known, else the password login
        public final void launch(Context context, boolean isBuy) {
            // A null current model or an empty mobile string counts as no local number. A null
            // context starts nothing in either branch.
            if (LoginManager.getInstance().getCurrentModel() == null || LoginManager.getInstance().getCurrentModel().getMobile().length() <= 0) {
                if (context == null) {
                    return;
                }
                // Anko puts isBuy into the Intent extras under the key "isBuy", the same key the
                // click handlers use when forwarding it.
                AnkoInternals.internalStartActivity(context, LoginPasswordActivity.class, new Pair[]{TuplesKt.to("isBuy", isBuy)});
            } else if (context == null) {
            } else {
                AnkoInternals.internalStartActivity(context, LoginIndexActivity.class, new Pair[]{TuplesKt.to("isBuy", isBuy)});
            }
        }

        /**
         * Constructor used by the static field; it only calls the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void init() {
        initViews();
        ((TextView) findViewCached(application.of.hidden.editlogo.R.id.tvWelcome)).setText("欢迎登录" + getString(R.string.app_name));
        // Registers the lifecycle-bound observer before prefetchNumber is called, so the prefetch
        // result reaches handlePrefetchResult.
        LoginManager.getInstance().getLiveData().observe(this, model -> handlePrefetchResult(this, model));
        LoginManager.getInstance().prefetchNumber();
        ((TextView) findViewCached(application.of.hidden.editlogo.R.id.tvMobile)).setText(LoginManager.getInstance().getCurrentModel().getMobile());
    }

    /**
     * Ignores null results and leaves loginState unchanged. Otherwise a successful prefetch gives
     * 1 and a failed one gives 2, the states onMobileLoginClick branches on.
     */
    public static final void handlePrefetchResult(LoginIndexActivity activity, MobileLoginModel mobileLoginModel) {
        if (mobileLoginModel == null) {
            return;
        }
        activity.loginState = mobileLoginModel.isPrefetchResult() ? 1 : 2;
    }

    @Override
    public void onLoginDone() {
        // Clears the manager's stored login state once login completes.
        LoginManager.getInstance().clearLoginState();
    }

    @Override
    public QMUITopBarLayout getTopBar() {
        return (QMUITopBarLayout) findViewCached(application.of.hidden.editlogo.R.id.topBar);
    }

    /**
     * These static helpers are called from the anonymous token listener, and each one only
     * forwards to the matching instance method.
     */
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

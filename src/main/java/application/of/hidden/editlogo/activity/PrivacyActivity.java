/*
 * Shows one legal or information page in a web view, picked by the integer type passed in the
 * launch intent. Most types load a bundled asset page. Types 0 and 3 first ask the server for a
 * page address, and fall back to a bundled page when the reply code is not 200 or the request
 * fails. When a page finishes loading, device and app details are pushed into it through
 * JavaScript calls, which for type 0 depend on the policyLoadFailed flag. The back key and the top
 * bar back arrow step back through web history before leaving the screen.
 */
package application.of.hidden.editlogo.activity;

import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import application.of.hidden.editlogo.base.BaseActivity;
import application.of.hidden.editlogo.loginAndVip.model.ChannelIdConfig;
import application.of.hidden.editlogo.loginAndVip.model.PolicyInfoModel;
import application.of.hidden.editlogo.view.ProgressWebView;

import com.weldanor.iee.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;
import unnamed.ApiConfig;
import unnamed.NoticeSettings;
import rxhttp.RxHttp;
import kotlin.TuplesKt;
import kotlin.Unit;
import com.rxjava.rxlife.RxLife;

public final class PrivacyActivity extends BaseActivity {
    public static final Companion companion = new Companion();
    /**
     * Set before the fallback page is loaded, so that onPageFinished can tell that page apart from
     * the server page for type 0.
     */
    public boolean policyLoadFailed;
    /**
     * Read from the intent in init; for the server-backed types it also picks the endpoint and the
     * fallback page.
     */
    public int type;
    /**
     * Filled lazily by findCachedView; only ids that were found are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public static final class Companion {
        public Companion() {
        }

        public final void start(Context context, int type) {
            // A null context makes start a silent no-op.
            if (context == null) {
                return;
            }
            // The type travels as an int extra under the key that init reads.
            AnkoInternals.internalStartActivity(context, PrivacyActivity.class, new Pair[]{TuplesKt.to("type", Integer.valueOf(type))});
        }
    }

    public static final void start(Context context, int type) {
        companion.start(context, type);
    }

    @Override
    public void init() {
        ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).addLeftBackImageButton().setOnClickListener(view -> onTopBarBackClick(this, view));
        // A missing extra gives 0, which is the server-loaded privacy policy.
        this.type = getIntent().getIntExtra("type", 0);
        ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).getSettings().setDefaultTextEncodingName("UTF-8");
        ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).setOnPageFinishedListener(() -> onPageFinished(this));
        ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).setOnKeyListener((view, i, keyEvent) -> onWebViewKey(this, view, i, keyEvent));
        // Types 0 and 3 go through loadPolicy, and types 2 and 4 to 7 load bundled assets; any
        // other value, including 1, shows the bundled user agreement.
        switch (this.type) {
            case 0:
                ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("隐私政策");
                loadPolicy();
                return;
            case 2:
                ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("购买须知");
                ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl("file:///android_asset/vip.html");
                return;
            case 3:
                ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("第三方信息共享清单");
                loadPolicy();
                return;
            case 4:
                ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("用户资料信息");
                ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl("file:///android_asset/policy_user_info.html");
                return;
            case 5:
                ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("用户身份信息");
                ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl("file:///android_asset/policy_user_id_card_info.html");
                return;
            case 6:
                ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("用户服务内容信息");
                ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl("file:///android_asset/policy_user_service_info.html");
                return;
            case 7:
                ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("设备信息");
                ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl("file:///android_asset/policy_user_device_info.html");
                return;
            default:
                ((QMUITopBarLayout) findCachedView(application.of.hidden.editlogo.R.id.topBar)).setTitle("用户协议");
                ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl("file:///android_asset/user_agreement.html");
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    public final void loadPolicy() {
        // The tip dialog stays up until onPolicyLoaded or onPolicyLoadError dismisses it.
        showTip("加载中...");
        // Type 3 posts to the SDK list endpoint and type 0 to the policy endpoint.
        // PolicyInfoParser parses the reply, which reaches the two callbacks through RxLife.toMain
        // bound to this activity.
        RxHttp.postForm(this.type == 3 ? "api/getPrivateSdkInfo" : "api/getPolicyInfo").add("umengid", "com.weldanor.iee").add("channelId", ChannelIdConfig.getValue()).asParser(new PolicyInfoParser()).to(RxLife.toMain(this)).subscribe(model -> onPolicyLoaded(this, model), throwable -> onPolicyLoadError(this, throwable));
    }

    @Override
    public void handleBackPressed() {
        // Web history is used up first; the base class handles the back press only when there is
        // no history left.
        if (((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).canGoBack()) {
            ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).goBack();
        } else {
            super.handleBackPressed();
        }
    }

    /**
     * Calls JavaScript functions by name in the current page, so it only has an effect after a
     * page has loaded, which is why onPageFinished triggers it. Each value is spliced into a
     * single-quoted string literal, and the empty callbacks ignore the results.
     */
    public final void setupWebPage() {
        ProgressWebView progressWebView = (ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView);
        progressWebView.evaluateJavascript("setOSVersion('" + Build.VERSION.RELEASE + "')", s -> onOsVersionSet(s));
        progressWebView.evaluateJavascript("setAppVersion('2.1.0')", s -> onAppVersionSet(s));
        progressWebView.evaluateJavascript("setPhoneModel('" + Build.MODEL + "')", s -> onPhoneModelSet(s));
        progressWebView.evaluateJavascript("setPhoneBrand('" + Build.BRAND + "')", s -> onPhoneBrandSet(s));
        progressWebView.evaluateJavascript("setSDKVersion('" + Build.VERSION.SDK_INT + "')", s -> onSdkVersionSet(s));
        progressWebView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", s -> onCompanySet(s));
        progressWebView.evaluateJavascript("textModify('" + getString(com.weldanor.iee.R.string.app_name) + "')", s -> onAppNameSet(s));
        progressWebView.evaluateJavascript("setVipContent('启动密码、隐藏计算器、摇一摇关闭、应用双开、隐藏APK、无限制APP、无限制APK、隐藏设置、隐藏玩法说明、无广告打扰')", s -> onVipContentSet(s));
        // The notice paragraph is added only when NoticeSettings reports it as on.
        if (NoticeSettings.opNoticeState().booleanValue()) {
            progressWebView.evaluateJavascript("setNotice('6.若您不想接受个性化广告服务，您可以在【我的-个性化推荐】进行关闭管理。若您选择关闭，您看到的广告数量不会减少，但本产品将不再向您展示个性化广告，您看到的广告将可能与您的偏好相关度降低')", s -> onNoticeSet(s));
        }
        // The contact line is added only when the channel string resource equals xiaomi.
        if ("xiaomi".equals(getString(R.string.channel))) {
            progressWebView.evaluateJavascript("setQQ('或者添加QQ：123456789与我们取得联系。')", s -> onQqSet(s));
        }
    }

    /**
     * Sends the top bar back arrow through the same history-first logic as the system back key.
     */
    public static final void onTopBarBackClick(PrivacyActivity privacyActivity, View view) {
        privacyActivity.handleBackPressed();
    }

    // For the privacy policy the page values are only filled in when the local fallback page is shown.
    public static final void onPageFinished(PrivacyActivity privacyActivity) {
        // Type 3 also loads from the server but, unlike type 0, gets the page values whether or
        // not the fallback page was used.
        if (privacyActivity.type == 0) {
            if (privacyActivity.policyLoadFailed) {
                privacyActivity.setupWebPage();
            }
        } else {
            privacyActivity.setupWebPage();
        }
    }

    public static final boolean onWebViewKey(PrivacyActivity privacyActivity, View view, int keyCode, KeyEvent keyEvent) {
        // Returning false when there is no history lets the key reach the activity.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Only a key-down back press is consumed, and only when there is history; key-up
            // events and other keys fall through.
            if (((ProgressWebView) privacyActivity.findCachedView(application.of.hidden.editlogo.R.id.webView)).canGoBack()) {
                ((ProgressWebView) privacyActivity.findCachedView(application.of.hidden.editlogo.R.id.webView)).goBack();
                return true;
            }
        }
        return false;
    }

    public static final void onPolicyLoaded(PrivacyActivity privacyActivity, PolicyInfoModel policyInfoModel) {
        privacyActivity.dismissTipDialog();
        System.out.println("onNext: " + policyInfoModel);
        // Only code 200 uses the server page, whose address is ApiConfig.BASE_URL followed by the
        // returned page path. Any other code takes the same fallback route as a request error.
        if (policyInfoModel.getCode() == 200) {
            ((ProgressWebView) privacyActivity.findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl(ApiConfig.BASE_URL + policyInfoModel.getObj().getPageUrl());
            return;
        }
        // The flag has to be set before loadFallbackPage, so it is already true when that page
        // finishes loading.
        privacyActivity.policyLoadFailed = true;
        privacyActivity.loadFallbackPage();
    }

    public static final void onPolicyLoadError(PrivacyActivity privacyActivity, Throwable th) {
        privacyActivity.dismissTipDialog();
        privacyActivity.policyLoadFailed = true;
        th.printStackTrace();
        System.out.println("onError: " + Unit.INSTANCE);
        privacyActivity.loadFallbackPage();
    }

    /**
     * Type 3 falls back to the bundled SDK list; type 0, the only other server-backed type, falls
     * back to the bundled privacy policy.
     */
    public final void loadFallbackPage() {
        if (this.type == 3) {
            ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl("file:///android_asset/policy_sdk_list.html");
        } else {
            ((ProgressWebView) findCachedView(application.of.hidden.editlogo.R.id.webView)).loadUrl("file:///android_asset/privacy_policy.html");
        }
    }

    /**
     * Result callbacks for the evaluateJavascript calls in setupWebPage; each one ignores the
     * returned value.
     */
    public static final void onVipContentSet(String str) {
    }

    public static final void onNoticeSet(String str) {
    }

    public static final void onQqSet(String str) {
    }

    public static final void onOsVersionSet(String str) {
    }

    public static final void onAppVersionSet(String str) {
    }

    public static final void onPhoneModelSet(String str) {
    }

    public static final void onPhoneBrandSet(String str) {
    }

    public static final void onSdkVersionSet(String str) {
    }

    public static final void onCompanySet(String str) {
    }

    public static final void onAppNameSet(String str) {
    }

    @Override
    public View createContentView() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    // Looks up a view by id and caches it once found.
    public View findCachedView(int i) {
        // Misses are not cached, so an absent id is looked up again on every call and returns
        // null. Callers cast and use the result directly, so every id they pass must exist in the
        // layout.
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
}

/*
 * Wraps the QuickLogin one-tap phone login for the app as a single shared instance. prefetchNumber
 * creates and initialises the SDK on first use, then prefetches the number and publishes a
 * MobileLoginModel through loginLiveData, reusing a successful result for 110 seconds. startLogin
 * configures the authorization page and runs onePass, but only after prefetchNumber has created
 * the SDK. clearLoginState drops the cached model and the SDK cache, then publishes null to
 * observers.
 */
package unnamed;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import application.of.hidden.editlogo.App;
import application.of.hidden.editlogo.loginAndVip.model.MobileLoginModel;

import com.weldanor.iee.R;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * 登录相关
 */
public class LoginManager {

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once without explicit locking.
     */
    public static class SingletonHolder {
        public static LoginManager getInstance() {
            return INSTANCE;
        }

        public static final LoginManager INSTANCE = new LoginManager();
    }

    public static LoginManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public final MutableLiveData<MobileLoginModel> loginLiveData = new MutableLiveData<>();
    /**
     * Time of the last successful prefetch in epoch milliseconds; it stays 0 until one succeeds.
     */
    public long prefetchTime = 0L;
    public QuickLogin quickLogin;
    public MobileLoginModel loginModel;


    /**
     * Reads the LiveData value, which lags postValue until the main thread dispatches it, so it
     * can briefly differ from loginModel.
     */
    public MobileLoginModel getCurrentModel() {
        return loginLiveData.getValue();
    }


    /**
     * 获取观察LiveData
     */
    public MutableLiveData<MobileLoginModel> getLiveData() {
        return loginLiveData;
    }


    /**
     * 退出授权登录
     */
    public void quitLogin() {
        if (quickLogin != null) {
            quickLogin.quitActivity();
        }
    }

    /**
     * 清除登录模块中的缓存状态
     *
     * 用户退出应用内登录时，可以考虑调用这个方法
     */
    public void clearLoginState() {
        if (quickLogin != null) {
            quickLogin.clearScripCache(App.getInstance());
        }
        loginModel = null;
        // postValue may be called from any thread; observers then receive null on the main thread.
        loginLiveData.postValue(null);
    }

    /**
     * 执行 免密登录 预取号 (必要时先初始化SDK)
     * 如果上次预取号成功且在110秒内，直接复用结果，不再进行预取号，避免重复操作。
     */
    public void prefetchNumber() {

        if (quickLogin == null) {
            quickLogin = QuickLogin.getInstance();
            quickLogin.init(App.getInstance(), "YOUR_QUICK_LOGIN_BUSINESS_ID");
        }

        // Reuse needs a successful prefetch within 110000 ms: with prefetchTime at 0 ms, a call at
        // 100000 ms reposts the cached model, while one at 120000 ms prefetches again.
        if (loginModel != null && loginModel.isPrefetchResult() &&
                (System.currentTimeMillis() - prefetchTime) <= 1000 * 110) {
            loginLiveData.postValue(loginModel);
            return;
        }

        quickLogin.prefetchMobileNumber(new QuickLoginPreMobileListener() {
            @Override
            public void onGetMobileNumberSuccess(String YDToken, String mobileNumber) {
                prefetchTime = System.currentTimeMillis();
                loginModel = new MobileLoginModel();
                loginModel.setToken(YDToken);
                loginModel.setMobile(mobileNumber);
                loginModel.setPrefetchResult(true);
                loginLiveData.postValue(loginModel);
            }

            @Override
            public void onGetMobileNumberError(String YDToken, String msg) {
                // Errors leave prefetchTime unchanged and mark the result unsuccessful, so the
                // next call always prefetches again.
                loginModel = new MobileLoginModel();
                loginModel.setMsg(msg);
                loginModel.setToken(YDToken);
                loginModel.setPrefetchResult(false);
                loginLiveData.postValue(loginModel);
            }
        });
    }

    /**
     * 配置授权页界面并发起一键登录
     */
    public void startLogin(QuickLoginTokenListener listener) {
        // Returns silently when prefetchNumber never ran, since only that method creates the SDK.
        if (quickLogin == null) {
            return;
        }
            // The page layout is rebuilt on every call; setPrivacyState(false) below starts the
            // privacy checkbox unchecked.
            UnifyUiConfig.Builder builder = new UnifyUiConfig.Builder();
            //状态栏相关
            builder.setStatusBarColor(Color.WHITE).setStatusBarDarkColor(true);

            //导航栏相关
            builder.setNavigationHeight(50)
                    .setNavigationIconDrawable(ContextCompat.getDrawable(App.getInstance(), R.mipmap.login_back))
                    .setNavigationTitle("本机号码授权登录")
                    .setNavigationTitleColor(Color.BLACK);

            //logo 相关(应用logo)
            builder.setLogoIconDrawable(ContextCompat.getDrawable(App.getInstance(), R.mipmap.icon_launcher))
                    .setLogoWidth(77)
                    .setLogoHeight(77)
                    .setLogoTopYOffset(20);

            //号码相关
            builder.setMaskNumberColor(Color.BLACK).setMaskNumberSize(16);

            //slogan 相关
            builder.setSloganDpSize(14).setSloganColor(Color.GRAY);

            //登录按钮相关
            builder.setLoginBtnText("授权登录")
                    .setLoginBtnWidth(275)
                    .setLoginBtnHeight(40)
                    .setLoginBtnTextSize(14)
                    .setLoginBtnTextColor(Color.WHITE)
                    .setLoginBtnBackgroundRes("login_btn");

            //隐私协议相关-协议内容
            builder.setPrivacyTextColor(Color.parseColor("#888888"))
                    .setPrivacyProtocolColor(ContextCompat.getColor(App.getInstance(), R.color.colorPrimary))
                    .setPrivacySize(11)
                    .setPrivacyBottomYOffset(55);

            //隐私条款相关-协议CheckBox
            builder.setCheckedImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.mipmap.login_checkbox_sel))
                    .setUnCheckedImageDrawable(ContextCompat.getDrawable(App.getInstance(), R.mipmap.login_checkbox_nor))
                    .setPrivacyState(false);

            // The configuration is applied before onePass so that the page it opens uses it.
            quickLogin.setUnifyUiConfig(builder.build(App.getInstance()));

            quickLogin.onePass(listener);

    }
}

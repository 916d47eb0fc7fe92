/*
 * Startup screen that decides whether a splash ad is shown before the main screen opens. init
 * picks a logo from the stored "to_class" value and resets ad timers. It then either fetches
 * remote ad configuration, retrying on error, or goes straight to scheduling ad SDK setup. Config
 * results are written into the static AdConfig and Constants fields, which later steps read:
 * scheduleSplashInit waits 500 ms, initAdSdk starts the SDK, and on success loadSplashAd draws the
 * splash into mSplashContainer. SDK failure, ads being off, load or render failure and the ad
 * closing all go through openMainActivity, which starts analytics, routes onward and finishes this
 * activity.
 */
package application.of.hidden.editlogo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import application.of.hidden.editlogo.App;
import application.of.hidden.editlogo.activity.box.start.CalculateStart10Activity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart1Activity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart2Activity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart3Activity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart4Activity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart5Activity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart6Activity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart7Activity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart8Activity;
import application.of.hidden.editlogo.activity.box.start.CalculateStart9Activity;
import application.of.hidden.editlogo.ad.AdActivity;
import application.of.hidden.editlogo.base.BaseActivity;
import application.of.hidden.editlogo.loginAndVip.model.AdConfigModel;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.weldanor.iee.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.AccountManager;
import unnamed.AdConfig;
import unnamed.AdSdkManager;
import unnamed.ConfigStore;
import unnamed.Constants;
import rxhttp.RxHttp;
import io.reactivex.rxjava3.observers.DisposableObserver;
import com.rxjava.rxlife.RxLife;
import unnamed.ScreenUtils;

@SuppressLint("NonConstantResourceId")
public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    public FrameLayout mSplashContainer;
    @BindView(R.id.im_logo)
    public ImageView im_logo;
    /**
     * 拉取配置的尝试次数
     */
    public int retryCount = 1;

    @Override
    public View createContentView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    /**
     * 配置拉取完成后触发：启动广告 SDK 初始化并展示广告/跳转。
     */
    public final void onConfigReady() {
        // 广告配置已就绪，延迟初始化 SDK
        scheduleSplashInit(true);
    }

    /**
     * enable only gates the splash once init succeeds. It is true when config came through
     * fetchAdConfig and false when remote config is off, in which case success goes straight to
     * the main screen. On init failure, ads are switched off in AdConfig before navigating, so any
     * later ad screen also sees adDisabled.
     */
    private void initAdSdk(boolean enable) {
        Log.i("\u5e7f\u544aTAG", "\u5f00\u59cb\u521d\u59cb\u5316");

        AdSdkManager.initSdk(new TTAdSdk.Callback() {
            @Override
            public void fail(int i, String s) {
                Log.i("\u5e7f\u544aTAG", "\u521d\u59cb\u5316\u5931\u8d25");
                AdConfig.adDisabled = true;
                // this::goToMain refers to the callback's own private helper below, which forwards
                // to openMainActivity.
                runOnUiThread(this::goToMain);
            }

            @Override
            public void success() {
                Log.i("\u5e7f\u544aTAG", "\u521d\u59cb\u5316\u6210\u529f");
                runOnUiThread(() -> showSplashOrMain(enable));
            }

            private void showSplashOrMain(boolean allowAd) {
                // All three must hold: the splash is not hidden by config, the caller allows it,
                // and ads are not disabled. Ads can be disabled by config, by a missing splash
                // code ID or by a failed SDK init.
                if (!AdConfig.splashHidden && allowAd && !AdConfig.adDisabled) {
                    startSplashLoad(LauncherActivity.this);
                } else {
                    goToMain();
                }
            }

            private void goToMain() {
                openMainActivity(LauncherActivity.this);
            }
        });
    }

    /**
     * Initializing analytics here means it reads whatever Umeng ID fetchAdConfig has already
     * stored in Constants.umengId. finish() then takes the launcher off the back stack.
     */
    public final void navigateToMain() {
        initAnalytics();
        MainActivity.launch(context);
        finish();
    }

    /**
     * 初始化统计SDK。
     */
    public final void initAnalytics() {
        // The channel comes from the build's channel string resource, and the last argument, the
        // push secret, is left empty.
        UMConfigure.init(this, Constants.umengId, getString(R.string.channel),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 加载开屏广告。
     */
    public final void loadSplashAd() {
        if (!AdSdkManager.isAdSdkReady()) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        // The image size is the full screen in pixels, while the express view size comes from
        // ScreenUtils, with its height derived from screenHeight.
        float expressWidth = ScreenUtils.getExpressWidth(this);
        float expressHeight = ScreenUtils.getExpressHeight(this, screenHeight);

        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();

        TTAdManager ttAdManager = AdSdkManager.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(this);

        // The trailing 3000 is passed as the load timeout in milliseconds. Loading alone shows
        // nothing; the ad appears only after onSplashRenderSuccess.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // 展示在 onSplashRenderSuccess 中处理
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Both failure callbacks still leave the launcher by going to the main screen.
                openMainActivity(LauncherActivity.this);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError error) {
                openMainActivity(LauncherActivity.this);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // A null ad returns early and leaves the container hidden.
                if (csjSplashAd == null) {
                    return;
                }
                // The container becomes visible only once a rendered ad exists.
                mSplashContainer.setVisibility(View.VISIBLE);
                csjSplashAd.showSplashView(mSplashContainer);

                // Only the close callback navigates; show and click just log.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("\u5e7f\u544aTAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("\u5e7f\u544aTAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Any closeType value leads to the main screen.
                        openMainActivity(LauncherActivity.this);
                    }
                });
            }
        }, 3000);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0, 0 removes the exit animation for this activity.
        overridePendingTransition(0, 0);
    }

    /**
     * 拉取广告/渠道配置
     */
    public final void fetchAdConfig() {
        // The package name sent is "com.weldanor.iee." plus the channel string, so each channel
        // build gets its own ad IDs.
        RxHttp.postForm("api/queryAdIdByPackage")
                .add("packageName", "com.weldanor.iee." + App.getInstance().getString(R.string.channel))
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfig) {
                        System.out.println(adConfig);
                        // Only a response with code 200 and status 1 replaces the ad IDs and
                        // modes. Any other response applies just the closeAd flag, and earlier
                        // AdConfig values stay as they were.
                        if (adConfig.getCode() == 200 && 1 == adConfig.getStatus()) {
                            AdConfig.setAdAppId(adConfig.getAdAppId());
                            AdConfig.setSplashCodeId(adConfig.getSplashCodeId());
                            AdConfig.setVideoCodeId(adConfig.getVideoCodeId());
                            AdConfig.setDialogCodeId(adConfig.getDialogCodeId());
                            AdConfig.setBannerCodeId(adConfig.getBannerCodeId());

                            // Each listed channel compares its own field to "2.1.0": a match sets
                            // adDisabled to true and anything else sets it to false. An unlisted
                            // channel leaves adDisabled unchanged. For example, on the "huawei"
                            // build, a getHuawei() of "2.1.0" turns ads off.
                            switch (App.getInstance().getString(R.string.channel)) {
                                case "tecent":
                                    AdConfig.adDisabled = "2.1.0".equalsIgnoreCase(adConfig.getTencent());
                                    break;
                                case "xiaomi":
                                    AdConfig.adDisabled = "2.1.0".equalsIgnoreCase(adConfig.getXiaomi());
                                    break;
                                case "baidu":
                                    AdConfig.adDisabled = "2.1.0".equalsIgnoreCase(adConfig.getBaidu());
                                    break;
                                case "huawei":
                                    AdConfig.adDisabled = "2.1.0".equalsIgnoreCase(adConfig.getHuawei());
                                    break;
                                case "oppo":
                                    AdConfig.adDisabled = "2.1.0".equalsIgnoreCase(adConfig.getOppo());
                                    break;
                                case "vivo":
                                    AdConfig.adDisabled = "2.1.0".equalsIgnoreCase(adConfig.getVivo());
                                    break;
                                case "honor":
                                    AdConfig.adDisabled = "2.1.0".equalsIgnoreCase(adConfig.getHonor());
                                    break;
                                case "three":
                                    AdConfig.adDisabled = "2.1.0".equalsIgnoreCase(adConfig.getThree());
                                    break;
                                default:
                                    break;
                            }

                            // This check comes after the switch, so closeAd == 1 overrides the
                            // per-channel result.
                            if (adConfig.getCloseAd() == 1) {
                                AdConfig.adDisabled = true;
                            }

                            AdConfig.vacationMode = adConfig.getVacationNormal();
                            AdConfig.adMode = adConfig.getAdGeneralMode();
                            // Any value other than 1, including 0, hides the splash.
                            AdConfig.splashHidden = adConfig.getIsShowSplashAd() != 1;

                            // A null ID, or one of five characters or fewer, is ignored, and the
                            // current Constants.umengId is kept.
                            if (adConfig.getUmengId() != null && adConfig.getUmengId().length() > 5) {
                                Constants.umengId = adConfig.getUmengId();
                            }
                        } else {
                            AdConfig.adDisabled = 1 == adConfig.getCloseAd();
                        }

                        // Both branches reach this call, so a non-success response still lets
                        // startup continue.
                        notifyConfigReady(LauncherActivity.this);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With retryCount starting at 1, an error at count 1 retries (count
                        // becomes 2), an error at count 2 retries again (count becomes 3), and an
                        // error at count 3 continues with the current config. That makes at most
                        // three requests.
                        if (getRetryCount(LauncherActivity.this) <= 2) {
                            incrementRetryCount(LauncherActivity.this);
                            retryFetchAdConfig(LauncherActivity.this);
                        } else {
                            notifyConfigReady(LauncherActivity.this);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 延迟执行广告 SDK 初始化；没有开屏广告位时关闭广告
     */
    public final void scheduleSplashInit(boolean enable) {
        // An empty or null splash code ID turns off every ad, not only the splash, before the SDK
        // starts.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adDisabled = true;
        }
        // 延迟 500ms 初始化广告 SDK
        new Handler(getMainLooper()).postDelayed(() -> initAdSdk(enable), 500);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes immediately, so startup and
        // its ad flow do not run again.
        if ((Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT & intent.getFlags()) != 0) {
            finish();
            return;
        }
        // The stored class name picks one of ten logo images. A null value, or a name matching
        // none of them, leaves the image set by the layout.
        String t = (String) ConfigStore.get("to_class");
        if (t != null) {
            if (t.equals(CalculateStart1Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal1);
            }
            if (t.equals(CalculateStart2Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal2);
            }
            if (t.equals(CalculateStart3Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal3);
            }
            if (t.equals(CalculateStart4Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal4);
            }
            if (t.equals(CalculateStart5Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal5);
            }
            if (t.equals(CalculateStart6Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal6);
            }
            if (t.equals(CalculateStart7Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal7);
            }
            if (t.equals(CalculateStart8Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal8);
            }
            if (t.equals(CalculateStart9Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal9);
            }
            if (t.equals(CalculateStart10Activity.class.getName())) {
                im_logo.setImageResource(R.mipmap.ic_launch_cal10);
            }
        }
        AccountManager.getInstance().refreshUser();
        // Both ad timers go back to 0 on every launch.
        AdActivity.adRequestTime = 0;
        AdActivity.lastAdTime = 0;

        if (Constants.clearOnLaunch) {
            Constants.clearCache();
        }

        // 如果启用远程配置，先拉远程配置，否则直接进入广告初始化
        if (AdConfig.useRemoteConfig) {
            fetchAdConfig();
        } else {
            // Passing false means the SDK still initializes, but success goes straight to the main
            // screen with no splash.
            scheduleSplashInit(false);
        }
    }

    @Override
    public void onDestroy() {
        // 清理开屏广告视图
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    /**
     * These static helpers forward to instance methods; the anonymous callbacks above call through
     * them with LauncherActivity.this.
     */
    public static void notifyConfigReady(LauncherActivity activity) {
        activity.onConfigReady();
    }

    public static int getRetryCount(LauncherActivity activity) { return activity.retryCount; }

    /**
     * Post-increment returns the old count, and the caller ignores the returned value.
     */
    public static int incrementRetryCount(LauncherActivity activity) { return activity.retryCount++; }

    public static void retryFetchAdConfig(LauncherActivity activity) { activity.fetchAdConfig(); }

    public static void openMainActivity(LauncherActivity activity) { activity.navigateToMain(); }

    public static void startSplashLoad(LauncherActivity activity) { activity.loadSplashAd(); }
}

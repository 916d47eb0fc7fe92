/*
 * Initialises the bytedance TTAdSdk with AdConfig's ad app id and the app name, then starts it.
 * AdConfig's ad app id must be filled before initSdk, because it is read only during this call.
 */
package unnamed;

import application.of.hidden.editlogo.App;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.weldanor.iee.R;

/**
 * Starts the ad SDK with the ad app id from the ad config.
 */
public final class AdSdkManager {

    private AdSdkManager() {
    }

    public static void initSdk(TTAdSdk.Callback callback) {
        App app = App.getInstance();
        TTAdSdk.init(app, new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(app.getString(R.string.app_name))
                .build());
        TTAdSdk.start(callback);
    }

    public static boolean isAdSdkReady() {
        return TTAdSdk.isSdkReady();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}

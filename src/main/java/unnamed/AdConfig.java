package unnamed;

import application.of.hidden.editlogo.App;

import com.weldanor.iee.R;

/**
 * Ad switches and ad ids; LauncherActivity fills them from the server's ad config.
 */
public final class AdConfig {

    /** No ads at all (server switch, review builds, SDK init failure, or a VIP purchase). */
    public static boolean adDisabled;
    public static boolean splashHidden;
    public static int adMode;
    public static int vacationMode;
    /** Fetch the ad config from the server at launch. */
    public static boolean useRemoteConfig = true;
    /**
     * This stays empty until the ad config is read. AdSdkManager.initSdk reads it at call time, so
     * it must be set before then.
     */
    private static String adAppId = "";
    private static String splashCodeId = "";
    private static String videoCodeId = "";
    private static String dialogCodeId = "";
    private static String bannerCodeId = "";

    private AdConfig() {
    }

    public static String getAdAppId() {
        return adAppId;
    }

    public static void setAdAppId(String id) {
        adAppId = id;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String id) {
        splashCodeId = id;
    }

    public static String getVideoCodeId() {
        return videoCodeId;
    }

    public static void setVideoCodeId(String id) {
        videoCodeId = id;
    }

    public static String getDialogCodeId() {
        return dialogCodeId;
    }

    public static void setDialogCodeId(String id) {
        dialogCodeId = id;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }

    /** Coupons are offered only while ads are on (not in review builds). */
    public static boolean shouldGiveCoupon() {
        // This and isCouponHidden are always opposites, since both follow adDisabled.
        return !adDisabled;
    }

    public static boolean isCouponHidden() {
        return adDisabled;
    }

    /** Huawei sign-in is offered in the Huawei channel build. */
    public static boolean isHuaweiEnabled() {
        // The channel string must equal "huawei" exactly; any other value turns this off.
        return "huawei".equals(App.getInstance().getString(R.string.channel));
    }
}

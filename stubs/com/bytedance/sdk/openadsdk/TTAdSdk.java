// Stand-in for the Pangle (CSJ) ad SDK: init succeeds, no ad is served; every load reports
// "no ad" (code 20001) through its fail callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final int NO_AD = 20001;

    /**
     * Every splash and full-screen video load fails at once here with code 20001, whereas the real
     * SDK requests an ad from its servers.
     */
    private static final TTAdNative AD_NATIVE = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
            listener.onSplashLoadFail(new CSJAdError(NO_AD, "no ad for code id " + adSlot.getCodeId()));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            listener.onError(NO_AD, "no ad for code id " + adSlot.getCodeId());
        }
    };

    private static final TTAdManager AD_MANAGER = context -> AD_NATIVE;

    private static TTAdConfig config;
    private static boolean ready;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Succeeds once init has been called. */
    public static void start(Callback callback) {
        if (config == null) {
            callback.fail(4000, "TTAdSdk.init has not been called");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}

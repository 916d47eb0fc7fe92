// Stand-in for the UMeng common SDK: records in static fields what the app set up (for tests to
// read) and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean preInitialized;
    public static boolean initialized;
    public static boolean policyGranted;
    public static String appKey;
    public static String channel;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appkey, String channel) {
        preInitialized = true;
        appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType,
            String pushSecret) {
        initialized = true;
        appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}

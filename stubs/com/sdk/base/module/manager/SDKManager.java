// Stand-in for the China Unicom number SDK inside the NetEase one-click login: it holds no
// network connection here, so releasing it does nothing.
package com.sdk.base.module.manager;

import android.content.Context;

public final class SDKManager {

    private SDKManager() {
    }

    public static void releaseConnect(Context context) {
    }
}

// Stand-in for the Pangle (CSJ) ad SDK: hands out the ad loader, which serves no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {

    TTAdNative createAdNative(Context context);
}

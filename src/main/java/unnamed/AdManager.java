/*
 * Loads one full-screen video ad through the bytedance SDK on the top activity. The caller's
 * AdCallback runs at once when ads are disabled, no activity is on top, the SDK is not ready, or
 * loading fails. After a successful load it runs through the ad's interaction listener once the
 * shown ad ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Shows full-screen video ads; the callback runs when the ad closes, or at once when there is no
 * ad to show (SDK not ready, ads off, or no ad served).
 */
public final class AdManager {

    public interface AdCallback {
        void adClose();
    }

    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context is not used; this only shows an ad with an empty callback.
     */
    public void showAd(Context context) {
        showAd(() -> {
        });
    }

    public void showAd(AdCallback callback) {
        Activity activity = ActivityUtils.getTopActivity();
        // No SDK call is made unless all three conditions pass.
        if (AdConfig.adDisabled || activity == null || !AdSdkManager.isAdSdkReady()) {
            callback.adClose();
            return;
        }
        AdSlot slot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).build();
        AdSdkManager.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot,
                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        callback.adClose();
                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        ad.setFullScreenVideoAdInteractionListener(callback::adClose);
                        ad.showFullScreenVideoAd(activity);
                    }
                });
    }
}

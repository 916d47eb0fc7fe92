package application.of.hidden.editlogo.ad;

import application.of.hidden.editlogo.base.BaseActivity;

import unnamed.AccountManager;
import unnamed.AdConfig;
import unnamed.AdManager;

/**
 * A screen that may show ads. VIP users and builds with ads switched off see none; interstitials
 * are spaced by at least AD_INTERVAL since the last one.
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * Milliseconds, so interstitials are at least 30 s apart.
     */
    private static final long AD_INTERVAL = 30_000;
    /**
     * Static, so the spacing is shared by every screen and by AdFragment pages, not kept per
     * screen.
     */
    public static long adRequestTime;
    public static long lastAdTime;

    public static boolean adsOff() {
        return AdConfig.adDisabled || AccountManager.getInstance().isVip();
    }

    public void showInterstitialAd() {
        long now = System.currentTimeMillis();
        // lastAdTime starts at 0, so the first interstitial of a run always passes the spacing
        // check.
        if (adsOff() || now - lastAdTime < AD_INTERVAL) {
            return;
        }
        adRequestTime = now;
        AdManager.getInstance().showAd(this);
        // Here the spacing counts from when the ad was asked for, not from when it closed.
        lastAdTime = now;
    }

    /** Shows an ad for the given use, then onAdDismissed(); without an ad it is called at once. */
    public void showAdForTag(String tag) {
        if (adsOff()) {
            onAdDismissed();
            return;
        }
        adRequestTime = System.currentTimeMillis();
        AdManager.getInstance().showAd(() -> {
            // A tagged ad counts from its dismissal, so the next interstitial waits 30 s after it
            // closes.
            lastAdTime = System.currentTimeMillis();
            onAdDismissed();
        });
    }

    public void onAdDismissed() {
    }
}

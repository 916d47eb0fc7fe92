package application.of.hidden.editlogo.ad;

import application.of.hidden.editlogo.base.BaseFragment;

import unnamed.AdManager;

/**
 * A page that may show ads, with the same rules as AdActivity.
 */
public abstract class AdFragment extends BaseFragment {

    /** Shows an ad for the given use, then onFragmentAdDismissed(); without an ad it is called at once. */
    public void showFragmentAd(String tag) {
        // Uses AdActivity's static times, so a page's ad also delays the screens' interstitials.
        if (AdActivity.adsOff()) {
            onFragmentAdDismissed();
            return;
        }
        AdActivity.adRequestTime = System.currentTimeMillis();
        AdManager.getInstance().showAd(() -> {
            AdActivity.lastAdTime = System.currentTimeMillis();
            onFragmentAdDismissed();
        });
    }

    public void onFragmentAdDismissed() {
    }
}

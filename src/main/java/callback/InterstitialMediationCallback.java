package callback;

import android.content.Context;

/**
 * What an interstitial adapter reports to the mediation while it loads and shows an ad: a banner's
 * reports, and the ad's closing and reward.
 */
public interface InterstitialMediationCallback extends AdLoadListener {
    void onAdClosed(Context context);

    void onRewarded(Context context);
}

package callback;

import android.content.Context;
import android.view.View;

import app.ads.AdAccount;
import adapter.AdLoader;
import admodel.AdEventInfo;

/**
 * What an interstitial adapter reports to the mediation while it loads and shows an ad.
 */
public interface InterstitialMediationCallback extends AdLoader.AdLoadCallback {
    void onAdLoaded(Context context, View adView, AdEventInfo info);

    void onAdFailed(Context context, AdAccount error);

    void onAdClicked(Context context, AdEventInfo info);

    void onAdShown(Context context);

    void onAdClosed(Context context);

    void onRewarded(Context context);
}

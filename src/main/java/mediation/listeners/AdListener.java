package mediation.listeners;

import android.content.Context;
import android.view.View;

import admodel.AdEventInfo;
import app.ads.AdAccount;
import callback.InterstitialMediationCallback;

/** What a rewarded video adapter reports to the mediation: the interstitial callback, under the VK adapter's names. */
public interface AdListener extends InterstitialMediationCallback {
    default void onLoad(Context context, View adView, AdEventInfo info) {
        onAdLoaded(context, adView, info);
    }

    default void onFailure(Context context, AdAccount error) {
        onAdFailed(context, error);
    }

    default void onClick(Context context, AdEventInfo info) {
        onAdClicked(context, info);
    }

    default void onDisplay(Context context) {
        onAdShown(context);
    }

    default void onDismiss(Context context) {
        onAdClosed(context);
    }

    default void onReward(Context context) {
        onRewarded(context);
    }
}

package adevents;

import android.content.Context;

import app.ads.AdAccount;
import callback.InterstitialMediationCallback;

/**
 * What a rewarded video adapter reports to the mediation: the interstitial callback, whose failed
 * load and shown ad the AdMob adapter tells under these names.
 */
public interface AdListener extends InterstitialMediationCallback {
    default void onAdLoadFailed(Context context, AdAccount error) {
        onAdFailed(context, error);
    }

    default void onAdShowed(Context context) {
        onAdShown(context);
    }
}

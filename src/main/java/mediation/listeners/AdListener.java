package mediation.listeners;

import android.content.Context;

import callback.InterstitialMediationCallback;

/** What a rewarded video adapter reports to the mediation: the interstitial callback, under the VK adapter's names. */
public interface AdListener extends AdLoadListener, InterstitialMediationCallback {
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

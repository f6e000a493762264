// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (play-services-ads 20+; the served 19.0.1 lacks
// it): the events of a full-screen ad, each empty unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

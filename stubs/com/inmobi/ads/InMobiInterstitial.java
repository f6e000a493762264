// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: an interstitial
// whose load answers no-fill at once, on the main thread.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public final class InMobiInterstitial {
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        InMobiAdRequestStatus noFill = new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL, "No fill");
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoadFailed(this, noFill));
    }

    public boolean isReady() {
        return false;
    }
}

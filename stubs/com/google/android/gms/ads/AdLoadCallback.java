// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// how a full-screen ad's load ended.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Tells callback on the main thread that no ad was found. */
    public static void noFill(AdLoadCallback<?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null)));
    }
}

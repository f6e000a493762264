// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// a native ad loader; its load answers no-fill through the ad listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener listener;

    AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(AdRequest request) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(
                    new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null)));
        }
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        /** Sets the listener for a loaded native ad. */
        public Builder b(Object nativeAdListener) {
            return this;
        }

        /** Sets the ad events' listener. */
        public Builder c(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /** Sets the native ad options. */
        public Builder d(NativeAdOptions options) {
            return this;
        }

        /** Builds the loader. */
        public AdLoader a() {
            return new AdLoader(listener);
        }
    }
}

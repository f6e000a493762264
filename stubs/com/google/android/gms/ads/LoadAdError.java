// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads 20+; the served 19.0.1 lacks it).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain, AdError cause) {
        super(code, message, domain, cause);
    }
}

// Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest (play-services-ads 20+; the served 19.0.1 lacks it):
// an ad request with no targeting set.
package com.google.android.gms.ads.admanager;

public class AdManagerAdRequest {
    public AdManagerAdRequest(Builder builder) {
    }

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}

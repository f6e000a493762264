// Stand-in for the Google Mobile Ads SDK's AdManagerAdRequest (play-services-ads 20+; the served 19.0.1 lacks it):
// an ad request with no targeting set.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public class AdManagerAdRequest extends AdRequest {
    public AdManagerAdRequest(Builder builder) {
        super(builder);
    }

    public static class Builder extends AdRequest.Builder {
        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}

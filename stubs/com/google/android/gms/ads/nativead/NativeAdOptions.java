// Stand-in for the Google Mobile Ads SDK's nativead.NativeAdOptions (play-services-ads 20+; the served 19.0.1 lacks
// it): the options a native ad request carries.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public final boolean returnUrlsForImageAssets;
    public final int mediaAspectRatio;
    public final boolean requestCustomMuteThisAd;
    public final VideoOptions videoOptions;
    public final boolean requestMultipleImages;

    public NativeAdOptions(Builder builder) {
        returnUrlsForImageAssets = builder.a;
        mediaAspectRatio = builder.b;
        requestCustomMuteThisAd = builder.c;
        videoOptions = builder.d;
        requestMultipleImages = builder.e;
    }

    public static final class Builder {
        /** Return image URLs instead of loading the images. */
        public boolean a;
        /** The media aspect ratio wanted. */
        public int b;
        /** Custom mute-this-ad requested. */
        public boolean c;
        public VideoOptions d;
        /** Multiple images requested. */
        public boolean e;
    }
}

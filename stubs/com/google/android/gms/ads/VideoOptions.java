// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// the video options of a native ad.
package com.google.android.gms.ads;

public final class VideoOptions {
    public VideoOptions(Builder builder) {
    }

    public static final class Builder {
    }
}

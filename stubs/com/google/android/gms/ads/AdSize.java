// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// the size of a banner.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

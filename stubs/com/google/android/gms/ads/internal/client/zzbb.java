// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// the ad client's holder; f.b is the client factory that the project's own code hands on.
package com.google.android.gms.ads.internal.client;

public final class zzbb {
    public static final zzbb f = new zzbb();
    public final Object b = new Object();
}

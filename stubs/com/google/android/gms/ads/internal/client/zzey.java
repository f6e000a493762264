// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// the process-wide ads client: e is its lock, f the inspector client, g the inspector's close listener.
package com.google.android.gms.ads.internal.client;

public final class zzey {
    private static final zzey instance = new zzey();
    public final Object e = new Object();
    public zzdb f;
    public Object g;

    public static zzey d() {
        return instance;
    }
}

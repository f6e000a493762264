// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// the SDK's flag store; no feature flag is on in the stand-in.
package com.google.android.gms.ads.internal.client;

public final class zzbd {
    public static final zzbd d = new zzbd();
    public final Flags c = new Flags();

    public static final class Flags {
        public Object zzb(Object flag) {
            return Boolean.FALSE;
        }
    }
}

// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// a listener of an ad request's result and time.
package com.google.android.gms.internal.ads;

public interface zzfpj {
    void zza(int code, long durationMillis);

    void zzb(int code, long durationMillis, String message);
}

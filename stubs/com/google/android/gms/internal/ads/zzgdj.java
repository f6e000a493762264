// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// the callback of a future's result.
package com.google.android.gms.internal.ads;

public interface zzgdj<V> {
    void zza(Throwable error);

    void zzb(V result);
}

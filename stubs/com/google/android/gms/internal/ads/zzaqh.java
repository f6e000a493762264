// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// an internal listener of an ad response.
package com.google.android.gms.internal.ads;

public interface zzaqh {
    void zza(zzaqm response);
}

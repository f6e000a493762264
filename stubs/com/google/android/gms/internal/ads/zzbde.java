// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// the SDK's flag names; no flag is on (see internal.client.zzbd).
package com.google.android.gms.internal.ads;

public final class zzbde {
    public static final Object zzkf = "zzkf";
    public static final Object zzkg = "zzkg";
}

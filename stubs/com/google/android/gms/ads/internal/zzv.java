// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// the SDK's service registry; D.h reports an exception that the SDK caught.
package com.google.android.gms.ads.internal;

import android.util.Log;

public final class zzv {
    public static final zzv D = new zzv();
    public final Reporter h = new Reporter();

    public static final class Reporter {
        public void zzw(Throwable error, String where) {
            Log.w("Ads", where, error);
        }
    }
}

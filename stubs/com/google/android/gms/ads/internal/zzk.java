// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// an internal class: the SDK's timing of an ad event.
package com.google.android.gms.ads.internal;

public class zzk {
    public final Timings h = new Timings();

    public static final class Timings {
        public void zzd(int code, long elapsedMillis) {
        }

        public void zze(int code, long elapsedMillis, String message) {
        }
    }
}

// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// the signal generator: C counts webview attempts, B tells whether the webview is up; i0 (try again) has no webview
// to start in the stand-in.
package com.google.android.gms.ads.nonagon.signalgeneration;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class zzau {
    public final AtomicInteger C = new AtomicInteger();
    public final AtomicBoolean B = new AtomicBoolean();
    public Object k;

    public void i0() {
    }
}

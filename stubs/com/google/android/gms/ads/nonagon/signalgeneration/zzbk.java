// Stand-in for an internal class of the Google Mobile Ads SDK (play-services-ads 20+; the served 19.0.1 lacks it):
// the result of starting the signal-collection webview.
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class zzbk {
}

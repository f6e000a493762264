// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// an internal ad response.
package com.google.android.gms.internal.ads;

public class zzaqm {
}

// Stand-in for the Google Mobile Ads SDK (play-services-ads), whose served 19.0.1 has an older API than the code's:
// the adapter of a custom mediation event.
package com.google.android.gms.ads.mediation.customevent;

public final class CustomEventAdapter {
}

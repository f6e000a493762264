// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: a native ad; none ever loads.
package com.inmobi.ads;

public final class InMobiNative {
    public void reportAdClickAndOpenLandingPage() {
    }
}

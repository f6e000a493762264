// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: an audio ad; none ever loads.
package com.inmobi.ads;

public final class InMobiAudio {
}

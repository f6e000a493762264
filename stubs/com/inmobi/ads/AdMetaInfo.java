// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: the facts of a loaded ad.
package com.inmobi.ads;

public final class AdMetaInfo {
}

// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: the watermark put over an ad.
package com.inmobi.ads;

public final class WatermarkData {
}

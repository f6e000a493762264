// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not serve: the SDK's ad configuration.
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}

package admodel;

import purchase.PurchaseCallback;

/**
 * One entry of an ad request list: the ad type, the entry as the order names it (e.g.
 * "admob-i-…") and the network's config, whose target is the unit id and whose extra holds its
 * options. The adapters read the config as serverConfig, purchaseCallback, adConfig or config.
 */
public final class AdRequestParams {
    public final int type;
    public final String key;
    public final PurchaseCallback config;
    public final PurchaseCallback serverConfig;
    public final PurchaseCallback purchaseCallback;
    public final PurchaseCallback adConfig;

    public AdRequestParams(int type, String key, PurchaseCallback config) {
        this.type = type;
        this.key = key;
        this.config = config;
        this.serverConfig = config;
        this.purchaseCallback = config;
        this.adConfig = config;
    }
}

// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class o6_2 {
    public static void A(o6_2 target) {
    }

    public static void x(o6_2 target, com.inmobi.ads.AdMetaInfo info) {
    }
}

// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class V8_2 {
    public static void B(V8_2 target, boolean flag) {
    }

    public static void x(V8_2 target, com.inmobi.ads.AdMetaInfo info) {
    }
}

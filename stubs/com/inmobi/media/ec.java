// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class ec {
    public static void a(ec target, byte[] data, com.inmobi.ads.WatermarkData watermark) {
    }

    public static void b(ec target) {
    }

    public static void b(ec target, String payload) {
    }
}

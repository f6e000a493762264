// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class x2_2 {
    public static void a() {
    }

    public static void a(String key, boolean initialized, z5_2 view, Z1_2 listener) {
    }

    public static void c(String key, boolean positive, z5_2 view) {
    }
}

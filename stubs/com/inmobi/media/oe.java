// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class oe {
    public static void a(long timestamp) {
    }

    public static void a(long timestamp, int value) {
    }

    public static void b() {
    }
}

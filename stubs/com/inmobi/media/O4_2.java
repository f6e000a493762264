// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class O4_2 {
    public static void a(O4_2 target, long timestamp) {
    }

    public static Thread a(Runnable runnable) {
        return new Thread(runnable);
    }

    public static Thread b(Runnable runnable) {
        return new Thread(runnable);
    }
}

// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class M1_2 {
    public static void a(M1_2 target, ec payload, int code) {
    }

    public static void c(M1_2 target) {
    }

    public static void d(M1_2 target) {
    }

    public static void e(M1_2 target) {
    }
}

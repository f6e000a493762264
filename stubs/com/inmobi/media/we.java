// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class we {
    public static void b(we target) {
    }

    public static void c(we target) {
    }

    public static void a(we target, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void b(we target, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void a(S0_2 ad, we target, com.inmobi.ads.InMobiAdRequestStatus status) {
    }

    public static void a(we target, com.inmobi.ads.AdMetaInfo info) {
    }

    public static void a(we target, Yd payload) {
    }

    public static void a(we target, byte[] payload) {
    }

    public static void a(we target, java.util.Map<?, ?> payload) {
    }

    public static void a(we target, D1_2 payload) {
    }
}

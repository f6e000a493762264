// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class S0_2 {
    public static void a(S0_2 target, ec ad, short priority) {
    }

    public static void a(S0_2 target, org.json.JSONObject payload) {
    }

    public static void a(S0_2 target, Yd payload) {
    }

    public static void c(S0_2 target, ec ad) {
    }

    public static void e(S0_2 target) {
    }
}

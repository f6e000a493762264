// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class Se {
    public static void a(Te source, h_2 sink, boolean enabled, short priority) {
    }

    public static void b(h_2 sink, com.inmobi.commons.core.configs.AdConfig config, Te source, z5_2 view) {
    }
}

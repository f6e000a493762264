// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class Z1_2 {
}

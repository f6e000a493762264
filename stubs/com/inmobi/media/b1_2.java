// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class b1_2 {
    public static void b(i8_2 adView, android.view.View view, android.animation.ValueAnimator animator) {
    }
}

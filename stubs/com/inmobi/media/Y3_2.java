// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class Y3_2 {
    public static boolean a(Y3_2 target, android.view.View view, android.view.MotionEvent event) {
        return false;
    }

    public static boolean d(Y3_2 target, android.view.View view, android.view.MotionEvent event) {
        return false;
    }
}

// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class F7_2 {
    public static boolean a(android.view.View view, android.view.MotionEvent event) {
        return false;
    }

    public static boolean a(F7_2 target, android.view.View view, int keyCode, android.view.KeyEvent event) {
        return false;
    }
}

// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class Xb {
    public static boolean a(android.view.View view, android.view.MotionEvent event) {
        return false;
    }

    public static void a(android.webkit.GeolocationPermissions.Callback callback, String origin, android.content.DialogInterface dialog, int which) {
    }

    public static void b(android.webkit.GeolocationPermissions.Callback callback, String origin, android.content.DialogInterface dialog, int which) {
    }

    public static boolean a(ec ad, Xb target, android.view.View view, int keyCode, android.view.KeyEvent event) {
        return false;
    }

    public static void c(android.webkit.JsResult result, android.content.DialogInterface dialog, int which) {
    }
}

// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class l9_2 {
    public static void a(l9_2 target, android.media.MediaPlayer player) {
    }

    public static void a(l9_2 target, android.media.MediaPlayer player, int percent) {
    }

    public static boolean a(l9_2 target, android.media.MediaPlayer player, int what, int extra) {
        return false;
    }

    public static boolean b(l9_2 target, android.media.MediaPlayer player, int what, int extra) {
        return false;
    }

    public static void c(l9_2 target, android.media.MediaPlayer player, int width, int height) {
    }

    public static void a(l9_2 target, android.net.Uri uri) {
    }

    public static void b(l9_2 target) {
    }

    public static void c(l9_2 target) {
    }

    public static void e(l9_2 target) {
    }
}

// Stand-in for an internal of the InMobi SDK (com.inmobi.monetization:inmobi-ads-kotlin), which the registry does not
// serve: the app's dispatchers call it; it loads, shows and plays no ad and calls no server.
package com.inmobi.media;

public class v6_2 {
    public static void a(v6_2 target) {
    }

    public static void c(v6_2 target) {
    }

    public static void a(v6_2 target, String first, String second) {
    }

    public static void b(v6_2 target, String first, String second) {
    }

    public static void c(v6_2 target, String first, String second) {
    }

    public static void d(v6_2 target, String first, String second) {
    }

    public static void e(v6_2 target, String first, String second) {
    }

    public static void f(v6_2 target, String first, String second) {
    }

    public static void a(v6_2 target, String payload) {
    }

    public static void b(v6_2 target, String payload) {
    }

    public static void a(ec ad, v6_2 target, String payload) {
    }

    public static void b(ec ad, boolean initialized, v6_2 target, String payload) {
    }
}

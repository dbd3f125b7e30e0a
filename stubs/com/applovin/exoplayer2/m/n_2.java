// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2.m;

public class n_2 {

    public static class a_2 {
        public static void d(a_2 a, com.applovin.exoplayer2.c.e_2 e) { }

        public static void f(a_2 a, String s) { }

        public static void j(a_2 a, Object o, long time) { }
    }
}

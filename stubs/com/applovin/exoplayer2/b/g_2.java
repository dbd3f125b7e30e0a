// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2.b;

public class g_2 {

    public static class a_2 {
        public static void c(a_2 a, long time) { }

        public static void f(a_2 a, com.applovin.exoplayer2.v_2 v, com.applovin.exoplayer2.c.h_2 h) { }
    }
}

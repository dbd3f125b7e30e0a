// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2.d;

public class g_2 {

    public static class a_2 {
        public void a() { }

        public void b() { }

        public void c() { }

        public static void a(a_2 a, g_2 g, Exception e) { }

        public static void b(a_2 a, g_2 g, int i) { }

        public static void d(a_2 a, g_2 g) { }
    }
}

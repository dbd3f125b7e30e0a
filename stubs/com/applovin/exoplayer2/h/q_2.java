// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2.h;

public class q_2 {

    public static class a_2 {
        public static void a(a_2 a, q_2 q, j_2 j, m_2 m) { }

        public static void b(a_2 a, q_2 q, j_2 j, m_2 m) { }
    }
}

// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2.g.e;

public class g_2 {

    public static boolean c(int a, int b, int c, int d, int e) {
        return false;
    }

    public interface a_2 {
        boolean evaluate(int a, int b, int c, int d, int e);
    }
}

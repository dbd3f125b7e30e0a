// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2.m;

import android.os.Bundle;

public class o_2 implements com.applovin.exoplayer2.g_2 {

    public static o_2 b(Bundle bundle) {
        return new o_2();
    }
}

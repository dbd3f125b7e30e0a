// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2;

import android.os.Bundle;

/** Bundleable; a_2 is its Creator. */
public interface g_2 {

    interface a_2 {
        g_2 fromBundle_2(Bundle bundle);
    }
}

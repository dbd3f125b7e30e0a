// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2;

import android.os.Bundle;

public class ak_2 implements g_2 {

    public ak_2() { }

    public ak_2(Bundle bundle) { }
}

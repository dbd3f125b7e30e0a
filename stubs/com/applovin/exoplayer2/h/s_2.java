// Stand-in for an AppLovin SDK class under its R8 name (com.applovin:applovin-sdk is not served;
// com.applovin.exoplayer2 is AppLovin's repackaged ExoPlayer, which the app never runs): only
// what the app's decompiled code names, doing nothing.
package com.applovin.exoplayer2.h;

/** ProgressiveMediaExtractor; a_2 is its Factory. */
public class s_2 {

    public interface a_2 {
        s_2 createProgressiveMediaExtractor();
    }
}

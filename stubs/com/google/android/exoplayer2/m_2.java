// Stand-in for ExoPlayer's package-private ExoPlayerImplInternal under its R8 name: its released
// flag (B, what release() waits on) and its playback info update listener (e_2). The served
// exoplayer-core keeps both out of reach of the app.
package com.google.android.exoplayer2;

public final class m_2 {
    /** Set once the internal player has released its resources. */
    public volatile boolean B;

    /** Told of playback info updates of the internal player. */
    public interface e_2 {
    }
}

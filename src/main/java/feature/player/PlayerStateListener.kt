/*
 * Turns player state changes into PlaybackCallback calls on the owning CynoDexPlayer, using its
 * handlers to delay buffering reports and to start position polling.
 */
package feature.player

import com.google.android.exoplayer2.Player

class PlayerStateListener(val owner: CynoDexPlayer) : Player.Listener {
    override fun onPlayWhenReadyChanged(active: Boolean, code: Int) {
    }

    override fun onRenderedFirstFrame() {
        // The owner's flag makes onFirstFrameRendered fire only once while the flag stays true.
        if (!owner.firstFrameRendered) {
            owner.firstFrameRendered = true
            owner.callback?.onFirstFrameRendered()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == 1 || playbackState == 2) {
            // Buffering is reported only after 2000 ms, and reaching state 3 first cancels that
            // pending report.
            owner.delayHandler.postDelayed({ owner.callback?.onBuffering() }, 2000L)
        }
        if (playbackState == 3) {
            owner.delayHandler.removeCallbacksAndMessages(null)
            if (owner.player.playWhenReady) {
                // Clears any earlier PositionUpdater loop on this handler so that only one loop
                // posts updates.
                owner.uiHandler.removeCallbacksAndMessages(null)
                owner.uiHandler.post(PositionUpdater(owner))
                owner.callback?.onPlaying()
            } else {
                owner.callback?.onPaused()
            }
        }
        if (playbackState == 4) {
            owner.callback?.onEnded()
        }
    }
}

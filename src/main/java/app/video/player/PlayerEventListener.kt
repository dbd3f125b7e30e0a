package app.video.player

import com.google.android.exoplayer2.Player

class PlayerEventListener(val owner: StreamingVideoPlayer) : Player.Listener {
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        if (playWhenReady) {
            // playbackStarted is only ever set to true, never cleared here, so it records the
            // first playWhenReady.
            if (!owner.playbackStarted) {
                owner.playbackStarted = true
            }
        }
    }

    // Playback state codes as reported by the player
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            4 -> {
                owner.playerListener?.onEnded()
            }
            2, 1 -> {
                owner.playerListener?.onBuffering()
            }
            3 -> {
                // State 3 notifies onReady only while playWhenReady holds; otherwise it reports nothing.
                if (owner.player.playWhenReady) {
                    owner.playerListener?.onReady()
                }
            }
        }
    }
}

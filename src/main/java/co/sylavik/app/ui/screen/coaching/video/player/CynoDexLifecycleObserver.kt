package co.sylavik.app.ui.screen.coaching.video.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import feature.player.CynoDexPlayer

class CynoDexLifecycleObserver(val videoPlayer: CynoDexPlayer) :
    DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        videoPlayer.player.R(videoPlayer.playerListener)
        // Reloads the item captured in onStop with the saved playWhenReady. If no item was saved,
        // nothing is loaded.
        videoPlayer.mediaItem?.let { videoPlayer.loadMedia(it, videoPlayer.playWhenReady) }
        videoPlayer.listenerRegistry.addListener(videoPlayer)
    }

    override fun onStop(owner: LifecycleOwner) {
        videoPlayer.player.l(videoPlayer.playerListener)
        // Remember the playback state so it can be restored in onStart
        videoPlayer.playbackPosition = videoPlayer.player.currentPosition
        videoPlayer.playWhenReady = videoPlayer.player.H()
        videoPlayer.mediaItem = videoPlayer.player.k()
        videoPlayer.playbackState = videoPlayer.player.T()
        val registry = videoPlayer.listenerRegistry
        val listeners = registry.listeners
        if (listeners != null) {
            listeners.remove(videoPlayer)
            // Once the listener list is empty, it is replaced by null rather than kept.
            if (listeners.size == 0) {
                registry.listeners = null
            }
        }
        videoPlayer.handler.removeCallbacksAndMessages(null)
        videoPlayer.handler.removeCallbacksAndMessages(null)
        videoPlayer.player.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer removes itself first, so no further lifecycle callbacks reach the player
        // after release.
        owner.lifecycle.removeObserver(this)
        videoPlayer.handler.removeCallbacksAndMessages(null)
        videoPlayer.handler.removeCallbacksAndMessages(null)
        videoPlayer.player.l(videoPlayer.playerListener)
        videoPlayer.player.release()
    }
}

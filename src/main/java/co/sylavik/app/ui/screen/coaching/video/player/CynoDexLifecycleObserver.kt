/*
 * Binds a CynoDexPlayer to a lifecycle owner. On start it reattaches the player listener, prepares
 * any saved media item and joins the network watcher. On stop it saves position, play intent, item
 * and index into the player's own fields, leaves the watcher, clears both handlers and stops the
 * player. On destroy it releases the player. Whatever onStop saves is what onStart reads back, so
 * the two methods must change together.
 */
package co.sylavik.app.ui.screen.coaching.video.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import feature.player.CynoDexPlayer

class CynoDexLifecycleObserver(val videoPlayer: CynoDexPlayer) :
    DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        videoPlayer.player.addListener(videoPlayer.playerListener)
        // This runs only when onStop saved a current media item, and the saved playWhenReady
        // decides whether playback resumes.
        videoPlayer.mediaSource?.let { videoPlayer.prepare(it, videoPlayer.wasPlayingBeforeStop) }
        videoPlayer.networkStatusWatcher.addListener(videoPlayer)
    }

    override fun onStop(owner: LifecycleOwner) {
        videoPlayer.player.removeListener(videoPlayer.playerListener)
        // Remember the playback state so it can be restored in onStart
        videoPlayer.seekPositionMs = videoPlayer.player.currentPosition
        videoPlayer.wasPlayingBeforeStop = videoPlayer.player.playWhenReady
        videoPlayer.mediaSource = videoPlayer.player.currentMediaItem
        videoPlayer.windowIndex = videoPlayer.player.currentMediaItemIndex
        val registry = videoPlayer.networkStatusWatcher
        val listeners = registry.listeners
        // The listener list may already be null. When removing this player leaves the list empty,
        // the registry's list is set back to null.
        if (listeners != null) {
            listeners.remove(videoPlayer)
            if (listeners.size == 0) {
                registry.listeners = null
            }
        }
        // This drops every pending post on both handlers, so no queued callback runs against the
        // stopped player.
        videoPlayer.uiHandler.removeCallbacksAndMessages(null)
        videoPlayer.delayHandler.removeCallbacksAndMessages(null)
        videoPlayer.player.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        videoPlayer.uiHandler.removeCallbacksAndMessages(null)
        videoPlayer.delayHandler.removeCallbacksAndMessages(null)
        videoPlayer.player.removeListener(videoPlayer.playerListener)
        videoPlayer.player.release()
    }
}

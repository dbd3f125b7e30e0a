/*
 * Ties a streaming player to a lifecycle owner. onStop stops playback, detaches the callbacks and
 * saves the position, play-when-ready flag, media item and item index. onStart reattaches the
 * callbacks and, if an item was saved, restores it and prepares again. onDestroy detaches
 * everything and releases the player.
 */
package co.sylavik.app.ui.screen.skilllevel.paged.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.video.player.StreamingVideoPlayer

internal class VideoPlayerLifecycleObserver(
    val player: StreamingVideoPlayer
) : DefaultLifecycleObserver {

    /**
     * Read only when onStart restores a saved item; stays true until the first onStop copies the
     * player's own flag.
     */
    private var playWhenReady = true

    override fun onDestroy(owner: LifecycleOwner) {
        // stop observing the owner's lifecycle
        owner.lifecycle.removeObserver(this)
        player.player.removeListener(player.playerCallbacks)
        player.player.release()
    }

    override fun onStart(owner: LifecycleOwner) {
        player.player.addListener(player.playerCallbacks)
        // restore the media and position saved in onStop
        player.mediaItem?.let {
            player.player.setMediaItem(it)
            // retryCount holds the media item index saved in onStop, so this seeks to that item at
            // the saved position.
            player.player.seekTo(player.retryCount, player.resumePosition)
            player.player.setPlayWhenReady(playWhenReady)
            player.player.prepare()
        }
        player.urlResolver.addListener(player)
    }

    override fun onStop(owner: LifecycleOwner) {
        player.player.stop()
        player.player.removeListener(player.playerCallbacks)

        // Read after stop(), and read back by the next onStart.
        player.resumePosition = player.player.getCurrentPosition()
        playWhenReady = player.player.getPlayWhenReady()
        player.mediaItem = player.player.getCurrentMediaItem()
        player.retryCount = player.player.getCurrentMediaItemIndex()
        val urlResolver = player.urlResolver
        urlResolver.listeners?.let {
            it.remove(player)
            // When this player was the last listener, the list is set to null rather than left
            // empty.
            if (urlResolver.listeners!!.size == 0) {
                urlResolver.listeners = null
            }
        }
    }
}

package app.video.player

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.language.BooleanObservable
import app.ui.touch.PlayerListener
import app.ui.touch.VideoPlayer
import app.ui.video.VideoPlayerCallback
import app.videocontent.VideoStreamUrlResolver
import co.sylavik.app.ui.screen.skilllevel.paged.player.VideoPlayerLifecycleObserver
import co.sylavik.shared.Ln
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlayer as j_2
import com.google.android.exoplayer2.ExoPlayer
import v40.i_2

class VideoPlayerWrapper2(val context: Context,
                          val urlResolver: BooleanObservable,
                          val contentApi: VideoStreamUrlResolver) : BooleanObservable.BooleanListener,
        VideoPlayer {

    val playerCallbacks: PlayerEventListener = PlayerEventListener(this)
    var playerListener: PlayerListener? = null
    var retryCount: Int = 0
    var playbackStarted: Boolean = false
    var resumePosition: Long = 0
    var mediaItem: MediaItem? = null

    override fun onChanged(value: Boolean) {
        // 1 is the player's idle state
        if (value && player.i() == 1) {
            // Nothing happens when H() is false, even if value is true and the player is idle.
            if (player.H()) {
                player.h()
                player.j()
            }
        }
    }

    /**
     * Kept so reload() can resolve the same url again; empty until loadUrl runs.
     */
    var currentUrl = ""

    override fun loadUrl(url: String) {
        currentUrl = url
        // Resolution is asynchronous, and a failure is only logged, so the player's current media
        // is left unchanged.
        contentApi.resolveStreamUrl(url).K({ assignPlayer(it) }, { onUrlResolveFailed(it) })
    }

    private fun assignPlayer(vurl: String) {
        // Playback starts at resumePosition, which defaults to 0.
        player.setMediaItem(MediaItem.fromUri(vurl), resumePosition)
        player.prepare()
    }

    private fun onUrlResolveFailed(error: Throwable) {
        Ln.e("VideoPlayerWrapper", "Can't resolve video url: " + error.message)
    }

    override fun getPlayerInstance(): j_2 {
        return player
    }

    override fun reload() {
        loadUrl(currentUrl)
    }

    override fun setPlayerListener(listener: VideoPlayerCallback) {
        this.playerListener = listener
    }

    /**
     * Built on first access. The lifecycle observer is attached only for an AppCompatActivity context; any other
     * context just logs an error.
     */
    val player: j_2 by lazy {
        if (context is AppCompatActivity) {
            context.lifecycle.a(VideoPlayerLifecycleObserver(this))
        } else Ln.e("VideoPlayerWrapper", "Can't attach observer: context is not AppCompatActivity")

        // Load control with 2000 ms minimum and 30000 ms maximum buffer
        val allocator = i_2(16)
        c60.e_2.v(!false)
        c60.e_2.v(!false)
        // Each check names a value and its lower bound, e.g. maxBufferMs 30000 against minBufferMs
        // 2000. Keep them consistent with the constructor arguments below.
        d30.b_2.i(2000, 0, "bufferForPlaybackMs", "0")
        d30.b_2.i(2000, 0, "bufferForPlaybackAfterRebufferMs", "0")
        d30.b_2.i(2000, 2000, "minBufferMs", "bufferForPlaybackMs")
        d30.b_2.i(2000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        d30.b_2.i(30000, 2000, "maxBufferMs", "minBufferMs")
        c60.e_2.v(!false)
        c60.e_2.v(!false)
        c60.e_2.v(!false)
        // Uses the same checked values: 2000 minimum buffer, 30000 maximum, and 2000 for both
        // playback start buffers.
        val loadControl = d30.b_2(allocator, 2000, 30000, 2000, 2000, -1, true)

        val builder = j_2.b_2(context)
        c60.e_2.v(!builder.u)
        builder.f = eh.a_2(loadControl, 5)

        val exo: ExoPlayer = builder.a()
        // Every player built here reports its events to this wrapper through playerCallbacks.
        exo.R(playerCallbacks)
        return@lazy exo
    }

    override fun stop() {
        player.stop()
    }
}

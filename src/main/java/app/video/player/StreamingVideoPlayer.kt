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
import com.google.android.exoplayer2.DefaultLoadControl

class StreamingVideoPlayer(val context: Context,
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
        if (value && player.playbackState == 1) {
            // Nothing happens when playWhenReady is false, even if value is true and the player is idle.
            if (player.playWhenReady) {
                player.prepare()
                player.play()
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
        contentApi.resolveStreamUrl(url).doOnSuccess { assignPlayer(it) }.doOnError { onUrlResolveFailed(it) }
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
            context.lifecycle.addObserver(VideoPlayerLifecycleObserver(this))
        } else Ln.e("VideoPlayerWrapper", "Can't attach observer: context is not AppCompatActivity")

        // Load control with 2000 ms minimum and 30000 ms maximum buffer
        // The builder checks each value against its lower bound: 2000 minimum buffer, 30000
        // maximum, and 2000 for both playback start buffers.
        val loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(2000, 30000, 2000, 2000)
                .build()

        val builder = j_2.Builder(context)
        builder.setLoadControl(loadControl)

        val exo: ExoPlayer = builder.build()
        // Every player built here reports its events to this wrapper through playerCallbacks.
        exo.addListener(playerCallbacks)
        return@lazy exo
    }

    override fun stop() {
        player.stop()
    }
}

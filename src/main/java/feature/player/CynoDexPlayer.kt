package feature.player

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DefaultAllocator
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.language.BooleanObservable
import app.videocontent.AutoPlayNextConfig
import buffering.BufferingControl
import co.sylavik.app.ui.screen.coaching.video.player.CynoDexLifecycleObserver
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.util.Assertions
import dravovio.ValueProvider
import text.StringUtils

class CynoDexPlayer(
    context: Context,
    val networkStatusWatcher: BooleanObservable
) : BooleanObservable.BooleanListener {
    var callback: PlaybackCallback? = null
    lateinit var player: ExoPlayer
    var mediaSource: MediaItem? = null
    var isPrepared = false
    var wasPlayingBeforeStop = false
    var firstFrameRendered = false
    var autoPlayConfig: AutoPlayNextConfig? = null
    var windowIndex = 0
    var seekPositionMs = 0L

    val uiHandler = Handler(Looper.getMainLooper())
    val delayHandler = Handler(Looper.getMainLooper())
    val playerListener: PlayerStateListener

    /**
     * Acts only when the watched flag turns true, the player is idle (state 1) and set to play
     * when ready.
     */
    override fun onChanged(value: Boolean) {
        if (value) {
            if (player.playbackState == 1) {
                if (player.playWhenReady) {
                    player.prepare()
                    player.play()
                }
            }
        }
    }

    init {
        playerListener = PlayerStateListener(this)
        // Load control: 2 s minimum buffer, 30 s maximum, 2 s before starting or resuming playback
        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        Assertions.checkState(!false)
        Assertions.checkState(!false)
        // These checks repeat the constructor arguments below, so a buffer value must be changed
        // in both places. Each names the value and the bound it must not fall below.
        BufferingControl.assertAtLeast(2000, 0, "bufferForPlaybackMs", "0")
        BufferingControl.assertAtLeast(2000, 0, "bufferForPlaybackAfterRebufferMs", "0")
        BufferingControl.assertAtLeast(2000, 2000, "minBufferMs", "bufferForPlaybackMs")
        BufferingControl.assertAtLeast(2000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        BufferingControl.assertAtLeast(30000, 2000, "maxBufferMs", "minBufferMs")
        Assertions.checkState(!false)
        Assertions.checkState(!false)
        Assertions.checkState(!false)
        val loadControl = BufferingControl(allocator, 2000, 30000, 2000, 2000, -1, true)
        val builder = ExoPlayer.Builder(context)
        // Each builder setter checks that build() has not been called yet.
        builder.setLoadControl(loadControl)
        // 5000 ms for both seek back and seek forward.
        builder.setSeekBackIncrementMs(5000L)
        builder.setSeekForwardIncrementMs(5000L)
        player = builder.build()
        // Registered before any media is set, so no state change is missed.
        player.addListener(playerListener)
        // Only an AppCompatActivity context gets the lifecycle observer; other contexts get none.
        if (context is AppCompatActivity) {
            val lifecycleObserver = CynoDexLifecycleObserver(this)
            context.lifecycle.addObserver(lifecycleObserver)
        }
    }

    /**
     * Seeks to the stored window and position before prepare(). Both start at 0, so a fresh player
     * begins at the start of the first window.
     */
    fun prepare(mediaSource: MediaItem, playWhenReady: Boolean) {
        player.setMediaItem(mediaSource)
        player.seekTo(windowIndex, seekPositionMs)
        player.playWhenReady = playWhenReady
        player.prepare()
    }
}

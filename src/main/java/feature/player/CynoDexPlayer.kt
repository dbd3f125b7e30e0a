package feature.player

import allocation.SegmentAllocator
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.language.BooleanObservable
import app.videocontent.AutoPlayNextConfig
import buffering.BufferingControl
import co.sylavik.app.ui.screen.coaching.video.player.CynoDexPlayerLifecycleObserver
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.r_2
import dravovio.ValueProvider
import util.StringUtils

class CynoDexPlayer(
    context: Context,
    val networkStatusWatcher: BooleanObservable
) : BooleanObservable.BooleanListener {
    var callback: PlaybackCallback? = null
    lateinit var player: k_2
    var mediaSource: r_2? = null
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
     * Acts only when the watched flag turns true, the player is in state 1 and H() is true.
     */
    override fun onChanged(value: Boolean) {
        if (value) {
            if (player.i() == 1) {
                if (player.H()) {
                    player.h()
                    player.j()
                }
            }
        }
    }

    init {
        playerListener = PlayerStateListener(this)
        // Load control: 2 s minimum buffer, 30 s maximum, 2 s before starting or resuming playback
        val allocator = SegmentAllocator(16)
        StringUtils.checkState(!false)
        StringUtils.checkState(!false)
        // These checks repeat the constructor arguments below, so a buffer value must be changed
        // in both places. Each names the value and the bound it must not fall below.
        BufferingControl.assertAtLeast(2000, 0, "bufferForPlaybackMs", "0")
        BufferingControl.assertAtLeast(2000, 0, "bufferForPlaybackAfterRebufferMs", "0")
        BufferingControl.assertAtLeast(2000, 2000, "minBufferMs", "bufferForPlaybackMs")
        BufferingControl.assertAtLeast(2000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        BufferingControl.assertAtLeast(30000, 2000, "maxBufferMs", "minBufferMs")
        StringUtils.checkState(!false)
        StringUtils.checkState(!false)
        StringUtils.checkState(!false)
        val loadControl = BufferingControl(allocator, 2000, 30000, 2000, 2000, -1, true)
        val builder = j_2.b_2(context)
        // Each builder write is preceded by a check that builder.u is false.
        StringUtils.checkState(!builder.u)
        builder.f = ValueProvider(loadControl, 5)
        StringUtils.checkState(!builder.u)
        // 5000 ms for both o and p.
        builder.o = 5000L
        StringUtils.checkState(!builder.u)
        builder.p = 5000L
        player = builder.a()
        // Registered before any media is set, so no state change is missed.
        player.R(playerListener)
        // Only an AppCompatActivity context gets the lifecycle observer; other contexts get none.
        if (context is AppCompatActivity) {
            val lifecycleObserver = CynoDexPlayerLifecycleObserver(this)
            context.lifecycle.a(lifecycleObserver)
        }
    }

    /**
     * Seeks to the stored window and position before h(). Both start at 0, so a fresh player
     * begins at the start of the first window.
     */
    fun prepare(mediaSource: r_2, playWhenReady: Boolean) {
        player.G(mediaSource)
        player.F(windowIndex, seekPositionMs)
        player.p(playWhenReady)
        player.h()
    }
}

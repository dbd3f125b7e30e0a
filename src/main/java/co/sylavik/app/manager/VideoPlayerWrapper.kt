/*
 * Binds an ExoPlayer to a StyledPlayerView and drives it from lifecycle callbacks and from
 * PrefetchView callbacks of the media controller. attach must run first, because it sets
 * playerView and builds the player that the other methods read. playVideoPath, onPrefetchUrl,
 * onPrefetchError and onStart all hand a uri to prepareMedia, which stores it and loads it into
 * the player. onPause and onStop save the play flag, position and item index for the next
 * preparation, and player state reports are turned into PlayerStateListener calls.
 */
package co.sylavik.app.manager

import android.net.Uri
import android.opengl.GLSurfaceView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.animation2.ResourceUtils
import app.transport.FileRemovalPresenter
import app.transport.PrefetchView
import co.sylavik.shared.Ln
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import interstitial.BaseInterstitialPresenter

private const val TAG = "VideoPlayerWrapper"

class VideoPlayerWrapper(mediaController: FileRemovalPresenter)
    : DefaultLifecycleObserver, PrefetchView, Player.Listener {
    private lateinit var playerView: StyledPlayerView

    /**
     * Set by onPause and onStop and passed to seekTo in prepareMedia; both start at 0, so the
     * first preparation plays from the start of the first item.
     */
    private var resumeWindowIndex: Int = 0
    private var resumePosition: Long = 0L
    /**
     * Holds the last uri given to prepareMedia, null included; it is compared to detect a media
     * change and is reused by onStart.
     */
    private var mediaUri: Uri? = null
    private val mediaController: FileRemovalPresenter = mediaController
    /**
     * This is null before attach and after release in onDestroy or onPlayerError, so every use
     * checks it first.
     */
    @JvmField var player: ExoPlayer? = null
    var listener: PlayerStateListener? = null

    /**
     * Passed to prepareMedia by every caller; onPause and onStop copy the player's flag into it,
     * and onResume forces it to true.
     */
    @JvmField var playWhenReady: Boolean = true
    // Playback states whose repeated reports are ignored (4 = ended).
    private val ignoredStates = setOf(4)
    // Last reported playback state, -1 until the first report.
    private var playbackState: Int = -1

    interface PlayerStateListener {
        fun onIdle()
        fun onBuffering()
        fun onReady()
        fun onEnded()
    }


    /**
     * The ints are Player's states: 1 idle, 2 buffering, 3 ready, 4 ended. For example, two ended
     * reports in a row give one onEnded call, but two ready reports give two onReady calls.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
        Ln.d(TAG, "OnPlayerStateChanged. playWhenReady %b, playbackState %d", playWhenReady, state)
        if (playbackState == state && ignoredStates.contains(state)) {
            Ln.i(TAG, "Ignoring duplicated state event: %d", state)
            return
        }
        playbackState = state
        when (state) {
            1 -> listener?.onIdle()
            3 -> listener?.onReady()
            2 -> listener?.onBuffering()
            4 -> listener?.onEnded()

        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val errorMessage = error.message
        Ln.e(TAG, "onPlayerError. Code: ${error.errorCode}, message: $errorMessage, uri: ${mediaUri}")
        // onEnded returns Unit, so this is null only when no listener is set; only then is the
        // player released, and a set listener is just told that playback ended.
        val hasListener = listener?.onEnded()
        if (hasListener == null) {
            listener = null
            with(player) {
                this?.removeListener(this@VideoPlayerWrapper)
                this?.release()
            }
            player = null
        }
    }


    /**
     * Starts playing a video file. If media is not a raw resource its path is handed to the media controller.
     */
    fun playVideoPath(videoPath: String) {
        val rawId = ResourceUtils.getResourceId(playerView.context, videoPath, true)
        // A resource id of 0 means no raw resource matches the path.
        if (rawId != 0) {
            val uri = RawResourceDataSource.buildRawResourceUri(ResourceUtils.getResourceId(playerView.context, videoPath, true))
            prepareMedia(playWhenReady, uri)
        } else {
            mediaController.openDeepLink(videoPath)
        }
    }

    fun prepareMedia(pp: Boolean, uri: Uri?) {
        // This is computed before mediaUri is overwritten; a null uri clears mediaUri, so a later
        // call with the old uri counts as a change.
        val mediaChanged = uri != mediaUri
        mediaUri = uri
        if (null == mediaUri) return

        // Without a player, the uri is only stored for a later onStart.
        if (player != null) {
            // Parsed as (!isPlaying && !isLoading) || mediaChanged. New media is always prepared, while
            // the same media is skipped while it is playing.
            if (!player!!.isPlaying && !player!!.isLoading || mediaChanged) {
                val mediaSource = createMediaSource(uri = mediaUri!!)
                // Prepare the player with the source.
                player!!.playWhenReady = pp
                // The player seeks before the source is set, and resetPosition is false, so the
                // saved index and position are where playback starts.
                player!!.seekTo(resumeWindowIndex, resumePosition)
                player!!.setMediaSource(mediaSource, false)
                player!!.prepare()
                // Removing before adding keeps the wrapper registered once across repeated
                // preparations.
                player!!.removeListener(this)
                player!!.addListener(this)
            }
        }
    }

    /**
     * Builds a progressive media source for the uri, with a DRM session manager when the media item
     * carries a DRM configuration.
     */
    private fun createMediaSource(uri: Uri): MediaSource {
        // This reads playerView, so it needs attach to have run first.
        val dataSourceFactory = DefaultDataSource.Factory(playerView.context)
        // The factory's default DRM provider builds a DRM session manager when the media item
        // carries a DRM configuration.
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }

    /**
     * - Attach the player to the view
     */
    fun attach(lifecycle: Lifecycle, playerView: StyledPlayerView) {
        mediaController.attachView(this)
        lifecycle.addObserver(this)
        this.playerView = playerView
        //Attach the player to the view.
        player = ExoPlayer.Builder(playerView.context).build()
        playerView.setPlayer(player)
        // Keeps the last frame on screen when the player is reset.
        playerView.setKeepContentOnPlayerReset(true)
    }

    override fun onPrefetchUrl(localPath: String) {
        val newUri = Uri.parse(localPath)
        prepareMedia(playWhenReady, newUri)
    }

    override fun getScreenName(): String = "VideoPlayerWrapper"

    /**
     * When prefetching fails, the remote url itself is prepared.
     */
    override fun onPrefetchError(url: String) {
        val uri = Uri.parse(url)
        prepareMedia(playWhenReady, uri)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mediaController.detachView(this)
        owner.lifecycle.removeObserver(this)
        listener = null
        with(player) {
            this?.removeListener(this@VideoPlayerWrapper)
            this?.release()
        }
        player = null
    }

    /**
     * The state is saved before pausing, so the stored flag is the one the user left.
     */
    override fun onPause(owner: LifecycleOwner) {
        if (player != null) {
            playWhenReady = player!!.playWhenReady
            resumePosition = player!!.getCurrentPosition()
            resumeWindowIndex = player!!.currentMediaItemIndex
        }
        player?.playWhenReady = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // Playback resumes whatever flag was saved.
        playWhenReady = true
        player?.playWhenReady = true
    }

    override fun onStart(owner: LifecycleOwner) {
        // The uri is unchanged here, so the media is reloaded only when the player is neither
        // playing nor loading. After onPause and onStop the saved flag is false, so the media is
        // prepared paused until onResume sets it to true.
        prepareMedia(playWhenReady, mediaUri)

        // A GLSurfaceView needs onResume and onPause forwarded to start and stop its render
        // thread.
        if (playerView.getVideoSurfaceView() is GLSurfaceView) {
            (playerView.getVideoSurfaceView() as GLSurfaceView).onResume()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (player != null) {
            playWhenReady = player!!.playWhenReady
            resumePosition = player!!.getCurrentPosition()
            resumeWindowIndex = player!!.currentMediaItemIndex
        }
        player?.playWhenReady = false

        if (playerView.getVideoSurfaceView() is GLSurfaceView) {
            (playerView.getVideoSurfaceView() as GLSurfaceView).onPause()
        }
    }
}

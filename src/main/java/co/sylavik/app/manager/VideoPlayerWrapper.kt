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
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.j_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.source.n_2
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.b_2
import com.google.android.exoplayer2.x_2
import i30.f_2
import interstitial.BaseInterstitialPresenter
import app.support2.c_2
import v40.l_2
import w40.a0_2

private const val TAG = "VideoPlayerWrapper"

/**
 * Bridges a lifecycle owner, the media controller and an ExoPlayer. attach() must run before any
 * lifecycle callback or playVideoPath(), because playerView is lateinit and reading it earlier
 * throws.
 */
class VideoPlayerWrapper(mediaController: FileRemovalPresenter)
    : DefaultLifecycleObserver, PrefetchView, x_2.c_2 {
    private lateinit var playerView: StyledPlayerView

    /**
     * Saved in onPause/onStop and read when media is next prepared. Both start at 0, so a first
     * preparation begins at the start.
     */
    private var resumeWindowIndex: Int = 0
    private var resumePosition: Long = 0L
    private var mediaUri: Uri? = null
    private val mediaController: BaseInterstitialPresenter = mediaController
    private var player: k_2? = null
    var listener: PlayerStateListener? = null

    private var playWhenReady: Boolean = true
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


    override fun w6(state: Int, playWhenReady: Boolean) {
        Ln.d(TAG, "OnPlayerStateChanged. playWhenReady %b, playbackState %d", playWhenReady, state)
        // Only state 4 is deduplicated. Repeated buffering or ready reports still reach the
        // listener each time.
        if (playbackState == state && ignoredStates.contains(state)) {
            Ln.i(TAG, "Ignoring duplicated state event: %d", state)
            return
        }
        playbackState = state
        // Any state other than 1 to 4 updates playbackState but notifies no one.
        when (state) {
            1 -> listener?.onIdle()
            3 -> listener?.onReady()
            2 -> listener?.onBuffering()
            4 -> listener?.onEnded()

        }
    }

    override fun G4(error: ExoPlaybackException) {
        val errorMessage = error.message
        Ln.e(TAG, "onPlayerError. Code: ${error.c}, message: $errorMessage, uri: ${mediaUri}")
        // The result is null only when no listener is set. In that case the player is released
        // here instead of by the listener.
        val hasListener = listener?.onEnded()
        if (hasListener == null) {
            listener = null
            with(player) {
                this?.l(this@VideoPlayerWrapper)
                this?.release()
            }
            player = null
        }
    }


    /**
     * Starts playing a video file. If media is not a raw resource its path is handed to the media controller.
     */
    fun playVideoPath(videoPath: String) {
        val rawId = ResourceUtils.getRawResourceId(playerView.context, videoPath, false)
        // Android never assigns resource id 0, so 0 means the name matched no raw resource.
        if (rawId != 0) {
            val uri = RawResourceDataSource.buildRawResourceUri(ResourceUtils.getRawResourceId(playerView.context, videoPath, false))
            prepareMedia(playWhenReady, uri)
        } else {
            mediaController.openDeepLink(videoPath)
        }
    }

    fun prepareMedia(pp: Boolean, uri: Uri?) {
        // Compared before assignment. Passing the current uri again counts as unchanged.
        val mediaChanged = uri != mediaUri
        mediaUri = uri
        // A null uri still overwrites mediaUri, so onStart has nothing to re-prepare afterwards.
        if (null == mediaUri) return

        if (player != null) {
            // Parsed as (!isPlaying && !j0()) || mediaChanged. New media is always prepared, while
            // the same media is skipped while it is playing.
            if (!player!!.isPlaying && !player!!.j0() || mediaChanged) {
                val mediaSource = createMediaSource(uri = mediaUri!!)
                // Prepare the player with the source.
                player!!.p(pp)
                player!!.F(resumeWindowIndex, resumePosition)
                player!!.q0(mediaSource, false)
                player!!.h()
                player!!.l(this)
                player!!.R(this)
            }
        }
    }

    /**
     * Builds a progressive media source for the uri, with a DRM session manager when the media item
     * carries a DRM configuration.
     */
    private fun createMediaSource(uri: Uri): n_2 {
        val dataSourceFactory = l_2.a_2(playerView.context)
        val extractorsFactory = c_2(f_2(), 26)
        val drmLock = Any()
        val loadErrorHandlingPolicy = b_2()
        val mediaItemBuilder = r_2.a_2()
        mediaItemBuilder.b = uri
        val mediaItem = mediaItemBuilder.a()
        val drmConfiguration = mediaItem.d!!.c
        val drmSessionManager: com.google.android.exoplayer2.drm.d_2 =
            if (drmConfiguration != null && a0_2.a >= 18) {
                synchronized(drmLock) {
                    var manager: DefaultDrmSessionManager? = null
                    if (!a0_2.a(drmConfiguration, null)) {
                        manager = com.google.android.exoplayer2.drm.a_2.b(drmConfiguration)
                    }
                    manager!!
                }
            } else {
                com.google.android.exoplayer2.drm.d_2.a
            }

        return n_2(mediaItem, dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorHandlingPolicy, 1048576)
    }

    /**
     * - Attach the player to the view
     */
    fun attach(lifecycle: Lifecycle, playerView: StyledPlayerView) {
        mediaController.attachView(this)
        lifecycle.a(this)
        this.playerView = playerView
        //Attach the player to the view.
        player = j_2.b_2(playerView.context).a()
        playerView.setPlayer(player)
        // Keeps the last frame on screen when the player is reset.
        playerView.setKeepContentOnPlayerReset(true)
    }

    /**
     * The local prefetched file replaces any previous uri, which counts as a media change.
     */
    override fun onPrefetchUrl(localPath: String) {
        val newUri = Uri.parse(localPath)
        prepareMedia(playWhenReady, newUri)
    }

    override fun getScreenName(): String = "VideoPlayerWrapper"

    override fun onPrefetchError(url: String) {
        // If prefetching fails, the remote url itself is prepared instead.
        val uri = Uri.parse(url)
        prepareMedia(playWhenReady, uri)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        mediaController.detachView(this)
        owner.lifecycle.c(this)
        listener = null
        with(player) {
            this?.l(this@VideoPlayerWrapper)
            this?.release()
        }
        // With player null, later lifecycle callbacks and prepareMedia become no-ops.
        player = null
    }

    override fun onPause(owner: LifecycleOwner) {
        if (player != null) {
            // Saves the position so the next prepareMedia resumes at the same window and offset.
            playWhenReady = player!!.H()
            resumePosition = player!!.getCurrentPosition()
            resumeWindowIndex = player!!.T()
        }
        player?.p(false)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Overrides the value saved in onPause, so playback always restarts on resume.
        playWhenReady = true
        player?.p(true)
    }

    override fun onStart(owner: LifecycleOwner) {
        prepareMedia(playWhenReady, mediaUri)

        // A GLSurfaceView must be told of resume and pause, or its render thread keeps its own
        // state.
        if (playerView.getVideoSurfaceView() is GLSurfaceView) {
            (playerView.getVideoSurfaceView() as GLSurfaceView).onResume()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (player != null) {
            playWhenReady = player!!.H()
            resumePosition = player!!.getCurrentPosition()
            resumeWindowIndex = player!!.T()
        }
        player?.p(false)

        if (playerView.getVideoSurfaceView() is GLSurfaceView) {
            (playerView.getVideoSurfaceView() as GLSurfaceView).onPause()
        }
    }
}

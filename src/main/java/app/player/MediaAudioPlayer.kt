/*
 * Plays an AudioSource through android.media.MediaPlayer. The context, stream type, usage, source
 * and looping are set before apply(). prepareSource then builds the player and prepares it
 * asynchronously, and the player's prepared and completion callbacks feed AudioPlayer's onPrepared
 * and onTrackEnd. Position, duration and seek calls are guarded by prepared, so calls made before
 * then return 0 or do nothing.
 */
package app.player

import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import app.sound.AudioSource
import co.sylavik.shared.Ln

/**
 * An AudioPlayer on android.media.MediaPlayer, set up through its setters before apply().
 */
abstract class MediaAudioPlayer : AudioPlayer() {
    private var context: Context? = null
    private var streamType = 0
    private var usage = AudioAttributes.USAGE_MEDIA
    private var source: AudioSource? = null
    /** Whether the MediaPlayer itself repeats the track. */
    protected var looping = false
    protected var mediaPlayer: MediaPlayer? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun setStreamType(streamType: Int) {
        this.streamType = streamType
    }

    fun setUsage(usage: Int) {
        this.usage = usage
    }

    fun setSource(source: AudioSource?) {
        this.source = source
    }

    /** Runs once, when this player's source is prepared. */
    fun setListener(onLoad: (() -> Unit)?) {
        loadCallback = onLoad
    }

    /**
     * This sets the listener that AudioPlayer's onTrackEnd runs when the track has played to its
     * end. It does not fire when the track loads.
     */
    fun setOnLoadListener(onLoadListener: (() -> Unit)?) {
        setOnLoad(onLoadListener)
    }

    override fun prepareSource() {
        val context = this.context
        val source = this.source
        // Without a context or source, no player is made, and preparing is cleared so a later
        // apply() can try again.
        if (context == null || source == null) {
            Ln.w("MediaAudioPlayer", "No context or source to play")
            preparing = false
            return
        }
        val player = MediaPlayer()
        mediaPlayer = player
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder().setUsage(usage).setLegacyStreamType(streamType).build()
            )
            when (source) {
                is AudioSource.Resource -> player.setDataSource(context, resourceUri(context, source.resource))
                is AudioSource.Path -> if (source.path.contains("://")) {
                    player.setDataSource(context, Uri.parse(source.path))
                } else {
                    // A plain path with no scheme goes straight to MediaPlayer as a file path. A
                    // path with a scheme goes through the context as a URI.
                    player.setDataSource(source.path)
                }
            }
            // While MediaPlayer loops the track itself, it does not call the completion listener.
            player.isLooping = looping
            player.setOnPreparedListener { onPrepared() }
            player.setOnCompletionListener { onTrackEnd() }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            player.setOnErrorListener { _, what, extra ->
                Ln.e("MediaAudioPlayer", "Playback error %d/%d for %s", what, extra, source)
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            Ln.e("MediaAudioPlayer", e, "Cannot play %s", source)
            // releaseEngine frees the half-built player and clears mediaPlayer.
            releaseEngine()
            preparing = false
        }
    }

    override fun startEngine() {
        mediaPlayer?.start()
    }

    override fun pauseEngine() {
        // Only a player that is playing is paused.
        mediaPlayer?.let { if (it.isPlaying) it.pause() }
    }

    override fun stopEngine() {
        mediaPlayer?.let {
            if (it.isPlaying) it.pause()
            it.seekTo(0)
        }
    }

    override fun releaseEngine() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun engineVolume(left: Float, right: Float) {
        mediaPlayer?.setVolume(left, right)
    }

    override fun currentPosition(): Int = if (prepared) mediaPlayer?.currentPosition ?: 0 else 0

    override fun isPlaying(): Boolean = prepared && mediaPlayer?.isPlaying == true

    override fun getDuration(): Int = if (prepared) mediaPlayer?.duration ?: 0 else 0

    override fun seekTo(position: Int) {
        if (prepared) {
            mediaPlayer?.seekTo(position)
        }
    }

    companion object {
        fun resourceUri(context: Context, resource: Int): Uri =
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + resource)
    }
}

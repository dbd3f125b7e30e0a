/*
 * Plays an AudioSource through an ExoPlayer created on the first apply(). The player's state
 * changes call AudioPlayer's onPrepared and onTrackEnd, so fading, looping counts and progress
 * stay in the base class. Every engine call is null-safe and does nothing until a player exists or
 * after release.
 */
package app.player

import android.content.Context
import android.net.Uri
import app.sound.AudioSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import co.sylavik.shared.Ln
import java.io.File

/**
 * An AudioPlayer on ExoPlayer, for streamed or local tracks; the source and onLoad are given at
 * construction, apply() prepares it.
 */
class ExoAudioPlayer(
    private val context: Context,
    private val source: AudioSource?,
    onLoad: () -> Unit,
    private val streamType: Int,
    private val usage: Int,
    private val shouldLoop: Boolean
) : AudioPlayer() {
    private var player: ExoPlayer? = null

    init {
        loadCallback = onLoad
    }

    override fun prepareSource() {
        // A Path that holds "://" is parsed as a URI, and any other Path is read as a local file
        // path.
        val uri = when (source) {
            is AudioSource.Resource -> MediaAudioPlayer.resourceUri(context, source.resource)
            is AudioSource.Path -> if (source.path.contains("://")) Uri.parse(source.path) else Uri.fromFile(File(source.path))
            // With no source, preparing is cleared and no player is built, so every later engine
            // call does nothing.
            null -> {
                Ln.w("ExoAudioPlayer", "No source to play")
                preparing = false
                return
            }
        }
        val exoPlayer = ExoPlayer.Builder(context).build()
        player = exoPlayer
        // Passing false means ExoPlayer does not manage audio focus for this track.
        exoPlayer.setAudioAttributes(
            AudioAttributes.Builder().setUsage(usage).setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).build(),
            false
        )
        // With REPEAT_MODE_ONE, ExoPlayer repeats the track itself and never reaches STATE_ENDED,
        // so onTrackEnd is never called.
        exoPlayer.repeatMode = if (shouldLoop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // STATE_READY comes back after each buffering stall or seek; the prepared check
                // makes onPrepared run only on the first one.
                if (playbackState == Player.STATE_READY && !prepared) {
                    onPrepared()
                } else if (playbackState == Player.STATE_ENDED) {
                    onTrackEnd()
                }
            }

            // Errors are only logged; preparing and prepared keep their values.
            override fun onPlayerError(error: PlaybackException) {
                Ln.e("ExoAudioPlayer", error, "Playback error for %s (stream %d)", source, streamType)
            }
        })
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer.prepare()
    }

    override fun startEngine() {
        player?.play()
    }

    override fun pauseEngine() {
        player?.pause()
    }

    /**
     * Rewinds after pausing, so the next startEngine plays from the start without preparing again.
     */
    override fun stopEngine() {
        player?.let {
            it.pause()
            it.seekTo(0)
        }
    }

    override fun releaseEngine() {
        player?.release()
        player = null
    }

    /**
     * ExoPlayer has one volume, so the two channels are averaged: left 0.8 and right 0.4 give 0.6.
     */
    override fun engineVolume(left: Float, right: Float) {
        player?.volume = (left + right) / 2
    }

    override fun currentPosition(): Int = player?.currentPosition?.toInt() ?: 0

    override fun isPlaying(): Boolean = player?.isPlaying == true

    override fun getDuration(): Int {
        // Before the duration is known it is TIME_UNSET and is reported as 0, so the progress
        // fraction stays 0.
        val duration = player?.duration ?: C.TIME_UNSET
        return if (duration == C.TIME_UNSET) 0 else duration.toInt()
    }

    override fun seekTo(position: Int) {
        player?.seekTo(position.toLong())
    }
}

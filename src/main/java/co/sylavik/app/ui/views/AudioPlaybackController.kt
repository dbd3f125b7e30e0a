package co.sylavik.app.ui.views

import android.content.Context
import app.sound.AudioSource
import app.sound.MusicHandler
import app.storage2.UserStorage

class AudioPlaybackController(private val context: Context, private val audioSource: UserStorage?) {
    private lateinit var audioPath: AudioSource
    var listener: AudioPlaybackListener? = null
    private val selectionMode = AudioStreamType.EXO_PLAYER
    /**
     * Created on first access to player; its completion listener sets completed and notifies the
     * listener.
     */
    private val playerLazy = lazy {
        val volumeListener = AudioProgressForwarder(this)
        val handler = MusicHandler(2, 1, selectionMode)
        handler.setStartOffset(1000L)
        handler.volumeListener = volumeListener
        handler.listener = {
            completed = true
            listener?.onCompleted()
        }
        handler
    }
    val player: MusicHandler by playerLazy
    var durationMs: Int = 0
        private set

    var pendingPosition: Int = 0
        private set

    var currentPosition: Int = 0

    var completed: Boolean = false
        private set

    var paused: Boolean = false

    /**
     * @param position start position in seconds
     */
    fun play(position: Int, source: AudioSource, positionMs: Int) {
        completed = false
        paused = false
        audioPath = source
        // Kept so togglePlayPause can replay with the same value.
        pendingPosition = positionMs
        player.load(context, source, false) {
            durationMs = player.getDuration()
            // position is in seconds, so 12 becomes 12000 ms.
            val positionInMs = position * 1000
            player.seekTo(positionInMs)
            player.fadeTo(0)
            listener?.onDurationKnown(durationMs, positionInMs)
        }
    }

    fun resume() {
        paused = false
        player.fadeTo(0)
        listener?.onResumed(currentPosition)
    }

    fun togglePlayPause() {
        // completed is only set once a played track has ended, so play has already assigned
        // audioPath; this replays it from 0.
        if (completed) {
            play(0, audioPath, pendingPosition)
        } else if (paused) {
            resume()
        } else {
            paused = true
            player.pause(0)
            listener?.onPause()
        }
    }
}

/*
 * Plays recorded speech with MediaPlayer. An unbounded channel feeds a queue loop launched at
 * construction in the owner's lifecycle scope, while playAll walks one playlist, playing
 * utterances and waiting out silences in order. play runs in two suspended phases, preparing then
 * playing, each tied to cancellation; fadeOut ramps the volume down in fixed steps before stopping
 * and releasing the player.
 */
package app.sound

import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.speech.SilenceSoundResource
import app.speech.SoundResource
import app.speech.UtteranceTask
import co.sylavik.shared.Ln
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Plays recorded speech: items sent to queueChannel play one after another for as long as context
 * (a LifecycleOwner) lives; playAll plays one sentence's playlist and returns when it is done.
 */
class TtsSoundPlayer(val context: Context) {
    /**
     * Unlimited capacity means sending never suspends the producer; items wait here until the
     * queue loop takes them.
     */
    val queueChannel = Channel<SoundResource>(Channel.UNLIMITED)

    /**
     * The cast throws ClassCastException unless context is also a LifecycleOwner, and the loop is
     * cancelled when that lifecycle is destroyed.
     */
    init {
        (context as LifecycleOwner).lifecycleScope.launch {
            initQueue()
        }
    }

    suspend fun playAll(playlist: List<SoundResource>) {
        for (resource in playlist) {
            // Items that are neither an utterance nor a silence fall through and are skipped.
            when (resource) {
                is UtteranceTask -> play(resource)
                is SilenceSoundResource -> delay(resource.duration.toLong())
            }
        }
    }

    /**
     * Prepares and plays one utterance, returning when it has played (or failed). Cancelling
     * the caller fades it out.
     */
    suspend fun play(task: UtteranceTask) {
        val name = task.soundFileUrl
        val mediaPlayer = MediaPlayer()
        // A bad source is logged and the player released, and play returns normally, so playAll
        // goes on with the next item.
        try {
            mediaPlayer.setDataSource(name)
        } catch (e: Exception) {
            Ln.e("TtsSoundPlayer", e, "Cannot play %s", name)
            mediaPlayer.release()
            return
        }
        // Set by the error listener so that an error during preparation skips the start phase.
        var failed = false
        suspendCancellableCoroutine<Unit> { continuation ->
            mediaPlayer.setOnPreparedListener(MediaPreparedListener(continuation))
            mediaPlayer.setOnErrorListener { player, what, extra ->
                failed = true
                TtsErrorListener(name, continuation).onError(player, what, extra)
            }
            continuation.invokeOnCancellation(MediaCancelLambda(name, mediaPlayer))
            // Listeners and the cancellation handler are attached first so no callback from the
            // async prepare can be missed.
            mediaPlayer.prepareAsync()
        }
        if (failed) {
            return
        }
        Ln.d("TtsSoundPlayer", "Playing %s", name)
        suspendCancellableCoroutine<Unit> { continuation ->
            mediaPlayer.setOnErrorListener(TtsErrorListener(name, continuation))
            mediaPlayer.setOnCompletionListener(MediaCompletionListener(mediaPlayer, continuation, name))
            continuation.invokeOnCancellation(TtsCancelLambda(name, this, mediaPlayer))
            mediaPlayer.start()
        }
    }

    /**
     * Lowers the player's volume to silence over FADE_OUT_MS, then stops and releases it.
     */
    suspend fun fadeOut(mediaPlayer: MediaPlayer) {
        // Integer division: 500 / 50 gives 10 steps, so FadeOutLambda gets 0.1 per step.
        val steps = FADE_OUT_MS / FADE_STEP_MS
        flow {
            repeat(steps) {
                delay(FADE_STEP_MS.toLong())
                emit(Unit)
            }
        }.runningFold(1f, FadeOutLambda(1f / steps)).collect(VolumeSetter(mediaPlayer))
        try {
            // stop throws IllegalStateException from some player states; that is ignored so
            // release still runs.
            mediaPlayer.stop()
        } catch (ignored: IllegalStateException) {
        }
        mediaPlayer.release()
    }

    companion object {
        /**
         * Keep this a multiple of FADE_STEP_MS; 520 would still give 10 steps and fade in 500 ms.
         */
        private const val FADE_OUT_MS = 500
        private const val FADE_STEP_MS = 50
    }
}

/*
 * When playback finishes, this listener releases the player and then resumes the waiting
 * coroutine, tagging the log with the given name.
 */
package app.sound

import android.media.MediaPlayer
import co.sylavik.shared.Ln
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MediaCompletionListener(
  private val player: MediaPlayer,
  private val continuation: CancellableContinuation<Unit>,
  private val name: String) : MediaPlayer.OnCompletionListener {

  override fun onCompletion(p0: MediaPlayer?) {
    player.release()
    // Skips the resume when the continuation was already cancelled or completed.
    if (continuation.isActive) {
      Ln.d("TtsSoundPlayer", "Completed ${name}")
      continuation.resume(Unit)
    }
  }
}

/*
 * A prepared listener that resumes the suspended coroutine once the MediaPlayer is prepared,
 * unless that coroutine is no longer active.
 */
package app.sound

import android.media.MediaPlayer
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class MediaPreparedListener(private val continuation: CancellableContinuation<Unit>) : MediaPlayer.OnPreparedListener {
  override fun onPrepared(p0: MediaPlayer?) {
    if (continuation.isActive) {
      continuation.resume(Unit)
    }
  }
}

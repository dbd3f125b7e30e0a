/*
 * A cancellation handler that logs the name, then stops and releases the player; stop comes first
 * because a released MediaPlayer throws on stop.
 */
package app.sound

import android.media.MediaPlayer
import co.sylavik.shared.Ln

class MediaCancelLambda(
  private val name: String,
  private val mediaPlayer: MediaPlayer
) : (Throwable?) -> Unit {
  override fun invoke(p1: Throwable?) {
    Ln.d("TtsSoundPlayer", "Cancelled ${name}")
    mediaPlayer.stop()
    mediaPlayer.release()
  }
}

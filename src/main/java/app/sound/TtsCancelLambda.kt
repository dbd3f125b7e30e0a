/*
 * A cancellation handler that logs the name, then launches a fade-out of the given player through
 * TtsSoundPlayer.fadeOut.
 */
package app.sound

import android.media.MediaPlayer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import co.sylavik.shared.Ln
import kotlinx.coroutines.launch

class TtsCancelLambda(
  private val name: String,
  private val tts: TtsSoundPlayer,
  private val mediaPlayer: MediaPlayer
) : (Throwable?) -> Unit {

  override fun invoke(p1: Throwable?) {
    Ln.d("TtsSoundPlayer", "Cancelled ${name}")
    // The cast throws ClassCastException when tts.context is not a LifecycleOwner; the launched
    // fade is cancelled if that lifecycle scope ends first.
    val lifeCycle = tts.context
    (lifeCycle as LifecycleOwner).lifecycleScope.launch {
      tts.fadeOut(mediaPlayer)
    }
  }
}

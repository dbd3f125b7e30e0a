/*
 * Callable that sets its shared flag; Celebration passes the sound flag.
 */
package ui.celebration

import androidx.compose.runtime.MutableState

class ShowCelebrationAction(
  val visible: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    visible.value = true
  }

}

/*
 * Callable that hides the celebration by clearing its shared flag.
 */
package ui.celebration

import androidx.compose.runtime.MutableState

class HideCelebrationAction(
  val visible: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    visible.value = false
  }

}

/*
 * Renders DoneScreen with the given nudge state, wrapping the Callback in a CallbackAction as its
 * click handler.
 */
package app.done

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import co.sylavik.shared.util.Callback

class DoneScreenContent(private val nudgeViewState: State<Int>, private val doneHandler: Callback) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    val doneClickHandler = CallbackAction(doneHandler)
    DoneScreen(nudgeViewState, doneClickHandler)
  }
}

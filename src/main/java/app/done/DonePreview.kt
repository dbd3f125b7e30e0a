package app.done

import androidx.compose.runtime.Composable

object DonePreview : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // Passes no state, so DoneScreen remembers its own state.
    DoneScreen(doneClickHandler = NoOpAction)
  }
}

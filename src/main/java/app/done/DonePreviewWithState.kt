package app.done

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

object DonePreviewWithState : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // A state holding 112, created once and remembered so it survives recompositions.
    val nudgeViewState = remember { mutableIntStateOf(112) }

    DoneScreen(nudgeViewState, NoOpHandler)
  }
}

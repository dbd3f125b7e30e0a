package app.done

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import app.theme.AppTheme
import co.sylavik.shared.util.Callback

class DoneScreenTheme(nudgeState: MutableIntState, private val doneHandler: Callback) : @Composable () -> Unit {
  /**
   * Stored under its State<Int> type.
   */
  private val nudgeViewState: State<Int> = nudgeState

  @Composable
  override fun invoke() {
    // Wraps the screen content in the app theme, so AppTheme values are available inside it.
    // Called from a lambda: the content class has no matching composable bridge at runtime.
    AppTheme { DoneScreenContent(nudgeViewState, doneHandler)() }
  }
}

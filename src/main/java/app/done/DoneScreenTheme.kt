package app.done

import app.theme.ThemedContent
import co.sylavik.shared.util.Callback
import n1.h_2
import n1.k3_2
import n1.u1_2

class DoneScreenTheme(nudgeState: u1_2, private val doneHandler: Callback) : Function2<h_2, Int, Unit> {
  /**
   * Stored under its k3_2<Int> type; this assignment requires u1_2 to be a k3_2<Int>.
   */
  private val nudgeViewState: k3_2<Int> = nudgeState

  override fun invoke(composer: h_2, changed: Int) {
    when {
      // Wraps the screen content in ThemedContent, so AppTheme values are available inside it.
      changed and 0xB != 0x2 || !composer.i() -> ThemedContent(
          u1.b_2.b(composer, -1484005181, DoneScreenContent(nudgeViewState, doneHandler)),
          composer,
          6)
      else -> composer.D()
    }
  }
}

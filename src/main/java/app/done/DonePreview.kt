package app.done

import n1.h_2

object DonePreview : Function2<h_2, Int, Unit> {
  override fun invoke(composer: h_2, changed: Int) {
    when {
      // Passes null state with default bit 1 set, so DoneScreen remembers its own state.
      changed and 0xB != 0x2 || !composer.i() -> DoneScreen(null, NoOpAction, composer, 48, 1)
      else -> composer.D()
    }
  }
}

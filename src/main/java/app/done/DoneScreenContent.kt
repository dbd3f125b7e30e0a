package app.done

import co.sylavik.shared.util.Callback
import n1.h_2
import n1.k3_2

class DoneScreenContent(private val nudgeViewState: k3_2<Int>, private val doneHandler: Callback) : Function2<h_2, Int, Unit> {
  override fun invoke(composer: h_2, changed: Int) {
    when {
      changed and 0xB != 0x2 || !composer.i() -> {
        // A new wrapper is built on each pass and never equals the previous one, so DoneScreen
        // sees a changed handler.
        val doneClickHandler = CallbackAction(doneHandler)
        DoneScreen(nudgeViewState, doneClickHandler, composer, 0, 0)
      }
      else -> composer.D()
    }
  }
}

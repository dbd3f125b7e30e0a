package app.done

import c60.y_2
import n1.h_2
import n1.k3_2

object DonePreviewWithState : Function2<h_2, Int, Unit> {
  override fun invoke(composer: h_2, changed: Int) {
    when {
      changed and 0xB != 0x2 || !composer.i() -> {
        composer.u(-492369756)
        var nudgeViewState = composer.w()
        // h_2.a_2.a marks an empty slot. Only then is a new state holding 112 created and stored,
        // so it survives recompositions.
        if (nudgeViewState === h_2.a_2.a) {
          nudgeViewState = y_2.P(112)
          composer.p(nudgeViewState)
        }
        composer.H()

        DoneScreen(
          nudgeViewState as k3_2<Int>,
          NoOpHandler,
          composer,
          54,
          0)
      }
      else -> composer.D()
    }
  }
}

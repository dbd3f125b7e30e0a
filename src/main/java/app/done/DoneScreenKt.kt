package app.done

import app.capture.w_2
import reflect.k_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.ui.platform.h1_2
import app.theme.AppTheme
import c60.y_2
import g70.a1_2
import i1.e0_2
import i1.w5_2
import n1.h_2
import n1.k3_2
import n1.v2_2

/**
 * Rounded-top surface holding a full-width done button whose bottom padding tracks nudgeViewState.
 * Bit 1 of default marks the state as omitted, and bit 2 marks the handler as omitted.
 */
fun DoneScreen(nudgeViewState: k3_2<Int>?, doneClickHandler: Function0<Unit>, composer: h_2, changed: Int, `default`: Int) {
  var nudgeViewState = nudgeViewState
  var dirty = changed
  val restart = composer.h(943691699)
  val defaultNudge = `default` and 1

  when {
    // An omitted state fills its slot with 0x6, so restart.I is never consulted for it.
    defaultNudge != 0 -> dirty = changed or 0x6
    changed and 0xE == 0 -> dirty = (if (restart.I(nudgeViewState)) 0x4 else 0x2) or changed
  }

  when {
    // An omitted handler fills its slot with 0x30, by the same rule.
    `default` and 2 != 0 -> dirty = dirty or 0x30
    changed and 0x70 == 0 -> dirty = dirty or if (restart.y(doneClickHandler)) 0x20 else 0x10
  }

  when {
    // 91 masks both argument slots plus bits 1 and 8. A value of 18 (2 + 16) means both arguments
    // were reported unchanged.
    dirty and 91 != 18 || !restart.i() -> {
      // Without a caller state, one holding 0 is remembered once and reused on every later pass.
      if (defaultNudge != 0) {
        restart.u(-492369756)
        var value = restart.g0()
        if (value === h_2.a_2.a) {
          value = y_2.P(0)
          restart.M0(value)
        }
        restart.W(false)
        nudgeViewState = value as k3_2<Int>
      }

      val shape = AppTheme.shapes.rounded
      // Fresh e1.f_2() values fill both bottom corners, so only the top corners take the rounded
      // shape.
      val bottomStart = e1.f_2()
      val flags = dirty
      val nudge = nudgeViewState

      // Surface with only the top corners rounded
      w5_2.a(
          null,
          e1.a_2.c(shape, null, null, e1.f_2(), bottomStart, 3),
          0L,
          0L,
          null,
          12f,
          u1.b_2.b(restart, -213911569, { composer1: h_2, changed1: Int ->
            when {
              changed1 and 11 != 0x2 || !composer1.i() -> {
                // Bottom padding follows the state's pixel value, animated
                val bottomPadding = s0.e_2.a(
                    (composer1.o(h1_2.e_4) as o3.c_2).w(nudge!!.value),
                    null,
                    "bottom padding",
                    composer1,
                    0x180,
                    0xA)
                val b = androidx.compose.ui.e_2.a_2.c
                val paddedModifier = androidx.compose.foundation.layout.e_2.j(
                    b, 0.0f, 0.0f, 0.0f, (bottomPadding.value as o3.e_2).c, 7)

                composer1.u(733328855)
                val measurePolicy = x0.i_2.c(y1.a_2.a_3.a, false, composer1)
                composer1.u(-1323940314)
                val compositeKeyHash = a1_2.v(composer1)
                val localMap = composer1.m()
                val factory = s2.e_2.a_2.b_4
                val materializer = q2.r_2.c(paddedModifier)
                if (composer1.j() !is n1.d_2) {
                  a1_2.D()
                }
                composer1.B()
                if (composer1.f()) {
                  composer1.J(factory)
                } else {
                  composer1.n()
                }
                k_2.o(composer1, measurePolicy, s2.e_2.a_2.f_4)
                k_2.o(composer1, localMap, s2.e_2.a_2.e_4)
                val setCompositeKeyHash = s2.e_2.a_2.i
                if (composer1.f() || composer1.w() != compositeKeyHash) {
                  w_2.h(compositeKeyHash, composer1, compositeKeyHash, setCompositeKeyHash)
                }
                androidx.fragment.app.m_2.h(0, materializer, v2_2(composer1), composer1, 2058660585)

                val buttonModifier = f_2.g(
                    androidx.compose.foundation.layout.e_2.f(f_2.e(b, 1.0f), 16f),
                    48f)
                val buttonColors = i1.c0_2.a(AppTheme.colors.button.container, 0L, 0L, 0L, composer1, 0, 14)

                e0_2.a(
                    doneClickHandler,
                    buttonModifier,
                    false,
                    null,
                    null,
                    AppTheme.shapes.rounded,
                    null,
                    buttonColors,
                    null,
                    DoneSingletons.doneButtonContent,
                    composer1,
                    flags shr 3 and 0xE or 0x30000030,
                    348)

                // Closes the box's groups; must stay paired with the u() and B() calls above.
                a0.i_2.g(composer1)
              }

              else -> composer1.D()
            }
          }),
          restart,
          1769472,
          29)
    }

    else -> restart.D()
  }

  // Captures the state after defaulting, so a restart passes the remembered instance along with
  // the unchanged default bits.
  val restartState = nudgeViewState
  restart.Z()?.d = { composer1: h_2, _: Int ->
      DoneScreen(
          restartState,
          doneClickHandler,
          composer1,
          u50.a_2.o0(changed or 1),
          `default`)
  }
}

package app.done

import app.capture.w_2
import reflect.k_2
import androidx.compose.foundation.layout.f_2
import androidx.fragment.app.m_2
import app.theme.AppTheme
import g70.a1_2
import i1.j7_2
import i1.r2_2
import n1.h_2
import n1.v2_2
import x0.s1_2
import x0.u1_2

/**
 * Row content for the done button: the label, a 2-unit gap, then a 24-unit icon, all in
 * colorContent.
 */
object DoneButtonContent : Function3<u1_2, h_2, Int, Unit> {

  override fun invoke(scope: u1_2, composer: h_2, changed: Int) {
    when {
      // Skipped only when changed masks to 16 under 81 and composer.i() is true.
      changed and 81 == 16 && composer.i() -> composer.D()
      else -> {

        // Row with the label, a small gap and a trailing icon
        val verticalAlignment = y1.a_2.a_3.k
        composer.u(693286680)
        val modifier = androidx.compose.ui.e_2.a_2.c
        val measurePolicy = s1_2.a(x0.d_2.a, verticalAlignment, composer)
        composer.u(-1323940314)
        val compositeKeyHash = a1_2.v(composer)
        val localMap = composer.m()
        val factory = s2.e_2.a_2.b_4
        val materializer = q2.r_2.c(modifier)
        if (composer.j() !is n1.d_2) {
          a1_2.D()
        }
        composer.B()
        // When composer.f() is true, a node is built from factory; otherwise composer.n() is
        // called.
        if (composer.f()) {
          composer.J(factory)
        } else {
          composer.n()
        }
        k_2.o(composer, measurePolicy, s2.e_2.a_2.f_4)
        k_2.o(composer, localMap, s2.e_2.a_2.e_4)
        val setCompositeKeyHash = s2.e_2.a_2.i
        // The key hash is written on first insertion, or when the stored hash differs from the
        // current one.
        if (composer.f() || composer.w() != compositeKeyHash) {
          w_2.h(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        m_2.h(0, materializer, v2_2(composer), composer, 2058660585)

        val label = u50.a_2.g0(co.thefab.mind.R.string.done_whats_next, composer)
        val textStyle = AppTheme.typography.button
        j7_2.b(
            label, null, AppTheme.colors.colorContent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            textStyle, composer, 0, 0, 65530)

        a1_2.d(f_2.r(modifier, 2f), composer, 6)

        // The icon's description is null, so the label alone describes the button.
        r2_2.b(j1.b_2.a(), null, f_2.n(modifier, 24f), AppTheme.colors.colorContent, composer, 432, 0)
        // Closes the row's groups; must stay paired with the u() and B() calls above.
        a0.i_2.g(composer)
      }
    }
  }
}

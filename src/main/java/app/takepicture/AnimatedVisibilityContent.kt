package app.takepicture

import app.theme.AppTheme
import n1.h_2
import r0.y_2

/**
 * Content shown inside an AnimatedVisibility, drawn with the theme's background color.
 */
object AnimatedVisibilityContent : (y_2, h_2, Int) -> Unit {
    /**
     * Passes 0 as the changed flags, so the callee gets no parameter-state bits from here.
     */
    override fun invoke(scope: y_2, composer: h_2, changed: Int) {
        x0.i_2.a(
            androidx.compose.foundation.c_2.c(
                androidx.compose.foundation.layout.f_2.d(androidx.compose.ui.e_2.a_2.c),
                AppTheme.colors.background
            ),
            composer,
            0
        )
    }
}

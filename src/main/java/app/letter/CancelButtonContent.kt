package app.letter

import reflect.l0_2
import e3.y_2
import i1.j7_2
import n1.h_2
import x0.u1_2

object CancelButtonContent : Function3<u1_2, h_2, Int, Unit> {
    override fun invoke(
        scope: u1_2,
        composer: h_2,
        changed: Int
    ) {
        // Skipped only when changed masks to 16 under 0x51 and composer.i() is true.
        if (changed and 0x51 != 16 || !composer.i()) {
            val tint = co.thefab.mind.R.color.white

            // The white color resource is resolved to a color value through the composer before
            // the text uses it.
            val color = w2.b_2.a(tint, composer)
            val text = u50.a_2.g0(co.thefab.mind.R.string.cancel, composer)
            j7_2.b(
                text, null, color, l0_2.P(14), null, y_2.i, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026
            )
        } else {
            composer.D()
        }
    }
}

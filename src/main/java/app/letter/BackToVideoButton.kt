package app.letter

import i1.r2_2
import n1.h_2

object BackToVideoButton : Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int
    ) {
        // Draws the icon unless changed masks to 2 under 0xB and composer.i() is true.
        if (changed and 0xB != 2 || !composer.i()) {
            val iconDone =
                j1.a_2.a()
            val contentDescription = "Back to video"
            // The fixed label is passed as the content description, not as visible text.
            r2_2.b(iconDone, contentDescription, null, 0L, composer, 48, 12)
        } else {
            composer.D()
        }
    }
}

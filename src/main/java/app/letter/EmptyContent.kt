package app.letter

import n1.h_2

object EmptyContent : Function2<h_2, Int, Unit> {
    override fun invoke(
        composer: h_2,
        changed: Int
    ) {
        // Nothing is drawn either way; the else branch only calls composer.D().
        if (changed and 0xB != 2 || !composer.i()) {
            // Nothing to draw
        } else {
            composer.D()
        }
    }
}

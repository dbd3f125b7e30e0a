package app.melvimex

import i1.j7_2
import i1.l7_2
import i1.m7_2
import n1.h_2
import x0.u1_2

class ButtonTextContent(val text: String) : (u1_2, h_2, Int) -> Unit {
    override fun invoke(scope: u1_2, composer: h_2, changed: Int) {
        if ((changed and 0x51) == 0x10 && composer.i()) {
            composer.D()
        } else {
            // The text is shown as given, not uppercased, and styled with field d instead of c.
            j7_2.b(
                text,
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.o(m7_2.b) as l7_2).d,
                composer, 0, 0, 65534
            )
        }
    }
}

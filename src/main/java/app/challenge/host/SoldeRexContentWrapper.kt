package app.challenge.host

import n1.d0_2
import n1.h_2

class SoldeRexContentWrapper(
    val handlers: SydeTorHandlers,
    val changedFlags: Int,
) : (h_2, Int) -> Unit {
    override operator fun invoke(composer: h_2, changed: Int) {
        // Calls soldeRexContent with bits 6 to 9 of changedFlags shifted into the 0xe slot.
        if ((changed and 0x0000000b) != 0x00000002 || !composer.i()) {
            d0_2.a_5
            soldeRexContent(
                handlers, composer, changedFlags shr 0x0006 and 0x0000000e
            )
        } else {
            composer.D()
        }
    }
}

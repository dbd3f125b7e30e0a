package app.challenge.host

import app.sydetor.SydeTorState
import n1.d0_2
import n1.h_2

class SoldeRexOverlayContent(
    val state: SydeTorState,
    val handlers: SydeTorHandlers,
    val changedFlags: Int,
) : (h_2, Int) -> Unit {
    override operator fun invoke(composer: h_2, changed: Int) {
        if ((changed and 0x0000000b) != 0x00000002 || !composer.i()) {
            d0_2.a_5
            // The overlay is composed only while isShowRandomChallengeAction is true. Otherwise
            // this emits nothing.
            if (state.isShowRandomChallengeAction) {
                // Bits 6 to 9 of changedFlags move down to the 0xe slot, so 0x80 becomes 0x2.
                soldeRexOverlay(
                    handlers,
                    composer,
                    changedFlags shr 0x0006 and 0x0000000e
                )
            }
        } else {
            composer.D()
        }
    }
}

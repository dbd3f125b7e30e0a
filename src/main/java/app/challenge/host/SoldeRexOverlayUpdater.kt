package app.challenge.host

import n1.h_2

class SoldeRexOverlayUpdater(
    val handlers: SydeTorHandlers,
    val changedFlags: Int,
) : (h_2, Int) -> Unit {
    /**
     * Uses the stored changedFlags with bit 1 set. The changed argument is ignored.
     */
    override operator fun invoke(composer: h_2, changed: Int) {
        soldeRexOverlay(
            handlers,
            composer,
            u50.a_2.o0(changedFlags or 1
            )
        )
    }
}

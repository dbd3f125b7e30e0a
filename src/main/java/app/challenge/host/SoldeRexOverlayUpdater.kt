/*
 * Binds handlers so soldeRexOverlay can be passed as a no-argument composable; unlike
 * SoldeRexOverlayContent, it draws the overlay without checking any state flag.
 */
package app.challenge.host

import androidx.compose.runtime.Composable

class SoldeRexOverlayUpdater(
    val handlers: SydeTorHandlers,
    val changedFlags: Int,
) : @Composable () -> Unit {
    /**
     * Composes soldeRexOverlay again with the stored handlers.
     */
    @Composable
    override operator fun invoke() {
        soldeRexOverlay(
            handlers
        )
    }
}

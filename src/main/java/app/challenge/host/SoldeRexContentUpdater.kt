/*
 * Composable function object that binds a SydeTorHandlers value, so soldeRexContent can be passed
 * wherever a no-argument composable is expected.
 */
package app.challenge.host

import androidx.compose.runtime.Composable

class SoldeRexContentUpdater(
    val handlers: SydeTorHandlers,
    val changedFlags: Int,
) : @Composable () -> Unit {
    /**
     * Composes soldeRexContent again with the stored handlers.
     */
    @Composable
    override operator fun invoke() {
        soldeRexContent(
            handlers
        )
    }
}

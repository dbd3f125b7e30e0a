/*
 * Packages soldeRexContent with fixed handlers as a no-argument composable;
 * SoldeRexScaffoldContent calls it from the top bar's navigationIcon lambda.
 */
package app.challenge.host

import androidx.compose.runtime.Composable

class SoldeRexContentWrapper(
    val handlers: SydeTorHandlers,
    val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        soldeRexContent(
            handlers
        )
    }
}

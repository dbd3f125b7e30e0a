/*
 * Composable function object that draws soldeRexOverlay with its handlers only while
 * state.isShowRandomChallengeAction is true, and otherwise emits nothing.
 */
package app.challenge.host

import androidx.compose.runtime.Composable
import app.sydetor.SydeTorState

class SoldeRexOverlayContent(
    val state: SydeTorState,
    val handlers: SydeTorHandlers,
    val changedFlags: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        if (state.isShowRandomChallengeAction) {
            soldeRexOverlay(
                handlers
            )
        }
    }
}

/*
 * Follows phase 3: notifies the phase listener, then runs phase 4 (1000 ms, 300 ms delay) with the
 * listener as the next action.
 */
package app.alnotra

import app.alnotra.FingerprintAnimator.PhaseAction

class FinalPhaseAction(private val animator: FingerprintAnimator) : PhaseAction {
    override fun run() {
        animator.phaseListener.onPhaseEnd()
        animator.animatePhase(4, 1000, 300, animator.alphaInterpolator, animator.phaseListener)
    }
}

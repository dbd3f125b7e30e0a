/*
 * Runs phase 3 over 1500 ms after a 300 ms delay with the alpha curve, then chains
 * FinalPhaseAction.
 */
package app.alnotra

import app.alnotra.FingerprintAnimator.PhaseAction

class ThirdPhaseAction(private val animator: FingerprintAnimator) : PhaseAction {
    override fun run() {
        animator.animatePhase(3, 1500, 300, animator.alphaInterpolator, FinalPhaseAction(animator))
    }
}

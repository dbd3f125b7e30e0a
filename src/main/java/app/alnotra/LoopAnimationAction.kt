/*
 * Restarts the fingerprint loop by calling startAnimation again when phase 0 finishes.
 */
package app.alnotra

import app.alnotra.FingerprintAnimator.PhaseAction

class LoopAnimationAction(private val animator: FingerprintAnimator) : PhaseAction {
    override fun run() {
        animator.startAnimation()
    }
}

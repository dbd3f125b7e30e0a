/*
 * A phase action that starts the fingerprint animator's looping cycle of phases 1 and 0.
 */
package app.alnotra

import app.alnotra.FingerprintAnimator.PhaseAction

class StartAnimationAction(private val animator: FingerprintAnimator) : PhaseAction {
    override fun run() {
        animator.startAnimation()
    }
}

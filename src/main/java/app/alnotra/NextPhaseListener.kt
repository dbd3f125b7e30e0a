/*
 * Holds the action that CancellableAnimatorListener runs when an animation ends without being
 * cancelled.
 */
package app.alnotra

import app.alnotra.FingerprintAnimator.CancellableAnimatorListener
import app.alnotra.FingerprintAnimator.PhaseAction

class NextPhaseListener(val next: PhaseAction) : CancellableAnimatorListener()

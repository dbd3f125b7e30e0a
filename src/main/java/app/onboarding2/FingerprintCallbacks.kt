/*
 * Relays fingerprint animator phases to the sign-contract fragment: run tracks a start, and a
 * phase end clears its pending flag.
 */
package app.onboarding2

import app.alnotra.FingerprintAnimator

class FingerprintCallbacks(
    @JvmField val owner: OnboardingSignContractFragment
) : FingerprintAnimator.PhaseListener {

    override fun run() {
        owner.viewModelFactory.trackStart()
    }

    override fun onPhaseEnd() {
        owner.pending = false
    }
}

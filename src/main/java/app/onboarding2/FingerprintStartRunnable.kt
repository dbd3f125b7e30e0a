/*
 * Starts the owning sign-contract fragment's fingerprint animation when run, as from a delayed
 * post.
 */
package app.onboarding2

class FingerprintStartRunnable(
    @JvmField val owner: OnboardingSignContractFragment
) : Runnable {

    override fun run() {
        owner.fingerprintAnimator.startAnimation()
    }
}

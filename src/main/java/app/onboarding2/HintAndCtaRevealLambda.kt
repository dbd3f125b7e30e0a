/*
 * Fades in the sign-contract hint, call-to-action text, button and fingerprint over a time taken
 * from the step, then starts the fingerprint animation once that same time has passed.
 */
package app.onboarding2

import onboardingui.SignContractState as SignContractUiModel
import co.sylavik.app.ui.views.ViewUtils

class HintAndCtaRevealLambda(
    @JvmField val receiver: OnboardingSignContractFragment,
    @JvmField val contract: SignContractUiModel
) : () -> Unit {

    override fun invoke() {
        // Scaled by 1000 into the milliseconds that fadeIn and postDelayed take, so a value of 2
        // gives 2000 ms for every fade and for the delay.
        val animDuration = receiver.onboardingStepSignContract.hintAndCtaAppearDuration * 1000
        val binding = receiver.binding

        // The hint only fades in when there is hint text to show
        if (!contract.hintText.isBlank()) {
            ViewUtils.fadeIn(binding.hint, animDuration.toLong(), 0, null)
        }
        ViewUtils.fadeIn(binding.ctaText, animDuration.toLong(), 0, null)
        ViewUtils.fadeIn(binding.ctaButton, animDuration.toLong(), 0, null)
        ViewUtils.fadeIn(binding.fingerprint, animDuration.toLong(), 0, null)

        // Delaying by the fade length starts the fingerprint animation only after the fingerprint
        // has faded in.
        binding.fingerprint.postDelayed(FingerprintStartRunnable(receiver), animDuration.toLong())
    }
}

package app.onboarding2

import androidx.compose.runtime.Composable
import signcontract.SubtitleAnimation
import signcontract.SubtitleAnimationState

/**
 * Composable body for the sign-contract screen; onShown is the hint-and-CTA reveal, passed on to
 * SubtitleAnimation unchanged.
 */
class ComposeContentLambda(
    @JvmField val content: SubtitleAnimationState,
    onShown: HintAndCtaRevealLambda
) : @Composable () -> Unit {

    @JvmField
    val onShown: () -> Unit = onShown

    @Composable
    override fun invoke() {
        SubtitleAnimation(this.content, this.onShown)
    }
}

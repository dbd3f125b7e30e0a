package app.onboarding2

import androidx.compose.runtime.Composer
import app.signcontract.SignContractComposables
import app.signcontract.SignContractState

/**
 * Composable body for the sign-contract screen; onShown is the hint-and-CTA reveal, passed on to
 * Content unchanged.
 */
class ComposeContentLambda(
    @JvmField val content: SignContractState,
    onShown: HintAndCtaRevealLambda
) : Function2<Composer, Int, Unit> {

    @JvmField
    val onShown: () -> Unit = onShown

    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed since the last composition: skip this group
        if ((changed and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            SignContractComposables.Content(this.content, this.onShown, composer, 0)
        }
    }
}

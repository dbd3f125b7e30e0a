package audiocoaching

import app.async.UseCaseContinuation
import app.deeplink.parse.ParsedDeepLink
import app.purchase.PriceFormatter
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.billing.Product
import co.sylavik.shared.data.CoachingConfig
import deeplink.PayWebDeepLink
import tasks.Continuation
import tasks.Task

/**
 * Fills the price placeholders of a non-premium coaching's subprint texts once the price of the
 * floating button's pay-web plan has loaded. Only the texts flagged as holding placeholders are
 * replaced; until then they stay empty.
 */
class PricingPlaceholderUpdater(
    private val activity: CoachingAudioActivity,
    private val hasTopSubprintPricing: Boolean,
    private val hasSubprintPricing: Boolean,
    private val config: CoachingConfig,
) {
    fun update(deepLink: ParsedDeepLink) {
        val plan = PayWebDeepLink.parseOrEmpty(config.floatingButtonDeepLink).orElse(null)
        if (plan == null) {
            Ln.w("CoachingAudioActivity", "Price placeholder is used while PayWeb deeplink is missing the plan: %s", deepLink)
            return
        }
        // UseCaseContinuation kind 4 turns the fetched products into the plan's price formatter,
        // or null when the fetch failed.
        @Suppress("UNCHECKED_CAST")
        val toPrice = UseCaseContinuation(4, activity, plan) as Continuation<List<Product>, PriceFormatter?>
        activity.purchaseManager.productSource.getProducts(listOf(plan))
            .continueWith(toPrice)
            .onSuccess(Continuation<PriceFormatter?, Unit> { task -> apply(task.result) }, Task.UI_THREAD_EXECUTOR)
    }

    private fun apply(formatter: PriceFormatter?) {
        if (formatter == null || formatter.formattedPrice().isNullOrBlank()) {
            return
        }
        val viewModel = activity.viewModel
        val shown = viewModel.coachingConfig ?: return
        if (hasTopSubprintPricing) {
            shown.topSubprintText = activity.pricingPlaceholdersResolver.replacePlaceholders(config.topSubprintText, formatter)
        }
        if (hasSubprintPricing) {
            shown.subprintText = activity.pricingPlaceholdersResolver.replacePlaceholders(config.subprintText, formatter)
        }
        viewModel.notifyPropertyChanged(11)
    }
}

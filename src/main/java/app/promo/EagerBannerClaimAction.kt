/*
 * Singleton callback that PromoBanners passes, with EagerBannerDismissAction, to eagerBanner's
 * BubbleTimer.
 */
package app.promo

object EagerBannerClaimAction : () -> Unit {
    override fun invoke() {}
}

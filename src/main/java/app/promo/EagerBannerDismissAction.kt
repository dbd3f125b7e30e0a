/*
 * Singleton callback that PromoBanners passes, after EagerBannerClaimAction, to eagerBanner's
 * BubbleTimer.
 */
package app.promo

object EagerBannerDismissAction : () -> Unit {
    override fun invoke() {}
}

/*
 * Singleton callback that PromoBanners passes, with ClaimBannerDismissAction, to claimBanner's
 * BubbleTimer.
 */
package app.promo

object ClaimBannerClaimAction : () -> Unit {
    override fun invoke() {}
}

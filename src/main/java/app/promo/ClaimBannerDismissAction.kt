/*
 * Singleton callback that PromoBanners passes, after ClaimBannerClaimAction, to claimBanner's
 * BubbleTimer.
 */
package app.promo

object ClaimBannerDismissAction : () -> Unit {
    override fun invoke() {}
}

/*
 * Singleton callback that PromoBanners passes, with SurpriseBannerDismissAction, to
 * surpriseBanner's BubbleTimer.
 */
package app.promo

object SurpriseBannerClaimAction : () -> Unit {
    override fun invoke() {}
}

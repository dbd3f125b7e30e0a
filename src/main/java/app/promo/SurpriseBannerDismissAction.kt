/*
 * Singleton callback that PromoBanners passes, after SurpriseBannerClaimAction, to
 * surpriseBanner's BubbleTimer.
 */
package app.promo

object SurpriseBannerDismissAction : () -> Unit {
    override fun invoke() {}
}

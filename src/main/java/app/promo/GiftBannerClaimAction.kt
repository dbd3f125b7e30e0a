/*
 * Singleton callback that PromoBanners passes, with GiftBannerDismissAction, to giftBanner's
 * BubbleTimer.
 */
package app.promo

object GiftBannerClaimAction : () -> Unit {
    override fun invoke() {}
}

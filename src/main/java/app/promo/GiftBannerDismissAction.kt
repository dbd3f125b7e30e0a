/*
 * Singleton callback that PromoBanners passes, after GiftBannerClaimAction, to giftBanner's
 * BubbleTimer.
 */
package app.promo

object GiftBannerDismissAction : () -> Unit {
    override fun invoke() {}
}

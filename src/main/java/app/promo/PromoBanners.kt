/*
 * Supplies a gradient scrim for animated content and builds four promotional timed-bubble banners
 * as composable lambdas. Each banner calls BubbleTimer with false, a TimedBubbleConfig of text and
 * colours, a countdown label and two singleton callbacks from sibling files. Lambda bodies,
 * including their AppTheme.colors reads, run only when composed, not when the object initialises.
 */
package app.promo

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme
import bubble.TimedBubbleConfig

/**
 * As a Kotlin object, its property initialiser and init block run once, in declaration order, on
 * first access; the banner lambdas are created at that point.
 */
object PromoBanners {
    /**
     * Its AnimatedVisibilityScope receiver fits AnimatedVisibility's content slot. The full-height
     * vertical gradient raises overlay alpha from 0 at the top to 0.6 at the bottom, 0.3 halfway.
     * With no children or size modifier, the Box takes only its minimum constraints.
     */
    val promoBannerContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            Modifier.background(
                Brush.verticalGradient(
                    listOf(
                        AppTheme.colors.overlay.copy(alpha = 0f),
                        AppTheme.colors.overlay.copy(alpha = 0.6f)
                    )
                )
            )
        )
    }

    /**
     * Builds four timed-bubble banners that differ only in text, colours and actions.
     */
    init {
        // The CTA background reuses the text colour, and the countdown label matches
        // claimBanner's.
        val giftBanner: @Composable () -> Unit = {
            BubbleTimer(
                false,
                TimedBubbleConfig(
                    title = "A gift Waiting for you",
                    cta = "Claim",
                    backgroundColor = Color(0xFFF6F5FF),
                    textColor = Color(0xFF251C93),
                    ctaTextColor = Color.White,
                    ctaBackgroundColor = Color(0xFF251C93)
                ),
                "2 days 2:59:07",
                GiftBannerClaimAction,
                GiftBannerDismissAction
            )
        }
        // This is the only banner whose call-to-action reads "Request" rather than "Claim".
        val surpriseBanner: @Composable () -> Unit = {
            BubbleTimer(
                false,
                TimedBubbleConfig(
                    title = "An awaited surprise is here",
                    cta = "Request",
                    backgroundColor = Color(0xFFFFF5DA),
                    textColor = Color(0xFFF45800),
                    ctaTextColor = Color.White,
                    ctaBackgroundColor = Color(0xFFF45800)
                ),
                "2 days 1:37:07",
                SurpriseBannerClaimAction,
                SurpriseBannerDismissAction
            )
        }
        // No title is passed, so TimedBubbleConfig's default title applies.
        val claimBanner: @Composable () -> Unit = {
            BubbleTimer(
                false,
                TimedBubbleConfig(
                    cta = "Claim",
                    backgroundColor = Color(0xFFE8F7E0),
                    textColor = Color(0xFF03563D),
                    ctaTextColor = Color.White,
                    ctaBackgroundColor = Color(0xFF03563D)
                ),
                "2 days 2:59:07",
                ClaimBannerClaimAction,
                ClaimBannerDismissAction
            )
        }
        // This is the only banner that sets image, and its CTA background differs from both the
        // container and text colours.
        val eagerBanner: @Composable () -> Unit = {
            // The text and the button text are both white on this dark bubble.
            val containerColor = Color(0xFF3D24AC)
            val textColor = Color.White
            val contentColor = Color(0xFF7055DA)
            // The only banner that passes null timer text and hides the countdown.
            BubbleTimer(
                false,
                TimedBubbleConfig(
                    title = "An eagerly awaited surprise is now here",
                    cta = "Claim",
                    image = "",
                    backgroundColor = containerColor,
                    textColor = textColor,
                    ctaTextColor = textColor,
                    ctaBackgroundColor = contentColor,
                    hideCountDown = true
                ),
                null,
                EagerBannerClaimAction,
                EagerBannerDismissAction
            )
        }
    }
}

package app.promo

import androidx.compose.foundation.c_2
import androidx.compose.ui.e_2
import animation.VisibilityScope
import app.functional.ColorValue
import app.functional.GradientBrush
import app.theme.AppTheme
import bubble.TimedBubbleConfig
import composable.composableLambdaInstance
import composition.ComposerHandle
import layout.EmptyBox
import util.ColorUtils
import text.StringUtils

object PromoBanners {
    /**
     * Bottom scrim for the banner: a vertical gradient from the overlay colour at alpha 0 to the
     * same colour at alpha 0.6, so the top stays clear and the bottom darkens.
     */
    val promoBannerContent = composableLambdaInstance(1754776315, { _: VisibilityScope, composableBlock: ComposerHandle, _: Int ->
        EmptyBox.render(
            c_2.a(
                e_2.a_2.c,
                GradientBrush.Companion.verticalGradient(
                    StringUtils.listOf(
                        ColorValue(ColorValue.withAlpha(AppTheme.colors.overlay, 0f)),
                        ColorValue(ColorValue.withAlpha(AppTheme.colors.overlay, 0.6f))
                    )
                ),
                null,
                6
            ),
            composableBlock,
            0
        )
    }, false)

    /**
     * Builds four timed-bubble banners that differ only in text, colours and actions. Each lambda
     * passes its own integer key.
     */
    init {
        composableLambdaInstance(1781524191, { composableBlock: ComposerHandle, i: Int ->
            // Inputs unchanged and skipping allowed: skip this group
            if ((i and 11) == 2 && composableBlock.isSkipping()) {
                // Skipping keeps the bubble drawn on the previous pass rather than building it
                // again.
                composableBlock.skipToGroupEnd()
            } else {
                // The timer text is a fixed string. Nothing in this code counts it down.
                showTimerBubble(
                    false,
                    TimedBubbleConfig(
                        title = "A gift Waiting for you",
                        subtitle = "Claim",
                        containerColor = ColorUtils.fromArgb(0xFFF6F5FF),
                        gradientStart = ColorUtils.fromArgb(0xFF251C93),
                        gradientEnd = ColorValue.BASE,
                        contentColor = ColorUtils.fromArgb(0xFF251C93)
                    ),
                    "2 days 2:59:07",
                    GiftBannerClaimAction,
                    GiftBannerDismissAction,
                    composableBlock,
                    28038,
                    0
                )
            }
        }, false)
        composableLambdaInstance(-1949476149, { composableBlock: ComposerHandle, i: Int ->
            if ((i and 11) == 2 && composableBlock.isSkipping()) {
                composableBlock.skipToGroupEnd()
            } else {
                showTimerBubble(
                    false,
                    TimedBubbleConfig(
                        title = "An awaited surprise is here",
                        subtitle = "Request",
                        containerColor = ColorUtils.fromArgb(0xFFFFF5DA),
                        gradientStart = ColorUtils.fromArgb(0xFFF45800),
                        gradientEnd = ColorValue.BASE,
                        contentColor = ColorUtils.fromArgb(0xFFF45800)
                    ),
                    "2 days 1:37:07",
                    SurpriseBannerClaimAction,
                    SurpriseBannerDismissAction,
                    composableBlock,
                    28038,
                    0
                )
            }
        }, false)
        composableLambdaInstance(-1595788474, { composableBlock: ComposerHandle, i: Int ->
            if ((i and 11) == 2 && composableBlock.isSkipping()) {
                composableBlock.skipToGroupEnd()
            } else {
                // No title argument is given, so TimedBubbleConfig's default title applies.
                showTimerBubble(
                    false,
                    TimedBubbleConfig(
                        subtitle = "Claim",
                        containerColor = ColorUtils.fromArgb(0xFFE8F7E0),
                        gradientStart = ColorUtils.fromArgb(0xFF03563D),
                        gradientEnd = ColorValue.BASE,
                        contentColor = ColorUtils.fromArgb(0xFF03563D)
                    ),
                    "2 days 2:59:07",
                    ClaimBannerClaimAction,
                    ClaimBannerDismissAction,
                    composableBlock,
                    28038,
                    0
                )
            }
        }, false)
        composableLambdaInstance(1916146541, { composableBlock: ComposerHandle, i: Int ->
            if ((i and 11) == 2 && composableBlock.isSkipping()) {
                composableBlock.skipToGroupEnd()
            } else {
                // gradientStart and gradientEnd are both BASE, so this bubble's gradient is a
                // single flat colour.
                val containerColor = ColorUtils.fromArgb(0xFF3D24AC)
                val start = ColorValue.BASE
                val contentColor = ColorUtils.fromArgb(0xFF7055DA)
                // The only banner that passes null timer text and sets displayTimerLabel. It also
                // passes different trailing integers from the other three.
                showTimerBubble(
                    false,
                    TimedBubbleConfig(
                        title = "An eagerly awaited surprise is now here",
                        subtitle = "Claim",
                        bubblePrefix = "",
                        containerColor = containerColor,
                        gradientStart = start,
                        gradientEnd = start,
                        contentColor = contentColor,
                        displayTimerLabel = true
                    ),
                    null,
                    EagerBannerClaimAction,
                    EagerBannerDismissAction,
                    composableBlock,
                    27654,
                    4
                )
            }
        }, false)
    }
}

/*
 * Shows an optional MelviMex card that animates in when a config arrives and animates out when the
 * config becomes null. drawMelviMex turns the nullable config into a visibility flag for
 * AnimatedVisibility. A remembered Ref holds the last non-null config, so the content still has
 * something to draw during the exit animation. Colours come from the config with resource colours
 * as fallbacks, and the card body is passed to MelviMexContent together with both action
 * callbacks.
 */
package app.homecard

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.melvimex.MelviMex
import app.melvimex.MelviMexSize
import app.keyword.KeywordResolver
import app.ui.parseColorOrDefault
import co.thefab.mind.R
import co.sylavik.shared.ruleengine.data.MelviMexConfig

/**
 * Starts fast and slows into the end value, since the curve's control points are (0, 0) and (0.2,
 * 1). It is shared by every enter and exit tween below.
 */
val decelerateEasing = CubicBezierEasing(0.0f, 0.0f, 0.2f, 1.0f)

@Composable
fun drawMelviMex(
    config: MelviMexConfig?,
    keywordResolver: KeywordResolver?,
    cardPositiveAction: (MelviMexConfig) -> Unit,
    cardNegativeAction: (MelviMexConfig) -> Unit
) {
    var showCard by remember { mutableStateOf(false) }
    // Keeps the last shown config so the card can still be drawn while it animates out
    val lastConfig = remember { Ref<MelviMexConfig>() }

    // A null config does not clear the Ref, so after the card is dismissed the Ref keeps the
    // previous values. Writing to a Ref does not trigger recomposition by itself.
    lastConfig.value = config ?: lastConfig.value
    showCard = config != null

    // On entry the height expands from 200 to 700 ms and the fade-in runs from 300 to 1000 ms, so
    // the space opens before the card is fully opaque.
    val enterTransition = expandVertically(
        animationSpec = tween(
            durationMillis = 500,
            delayMillis = 200,
            easing = decelerateEasing
        )
    ) + fadeIn(
        animationSpec = tween(
            durationMillis = 700,
            delayMillis = 300,
            easing = decelerateEasing
        )
    )

    // Exit runs the other way round: the card fades out within the first 100 ms, then its height
    // shrinks from 100 to 400 ms.
    val exitTransition = fadeOut(
        animationSpec = tween(
            durationMillis = 100,
            easing = decelerateEasing
        )
    ) + shrinkVertically(
        animationSpec = tween(
            durationMillis = 300,
            delayMillis = 100,
            easing = decelerateEasing
        )
    )

    AnimatedVisibility(
        visible = showCard,
        enter = enterTransition,
        exit = exitTransition
    ) {
        lastConfig.value?.let { card ->
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
            ) {
                // Each colour pairs a resource colour with the matching config field through
                // parseColorOrDefault.
                val backgroundColor = parseColorOrDefault(colorResource(R.color.dark_pink_five), card.backgroundColor)
                val titleColor = parseColorOrDefault(colorResource(R.color.white), card.titleColor)
                val subtitleColor = parseColorOrDefault(colorResource(R.color.white_80pc), card.subtitleColor)
                val positiveActionColor = parseColorOrDefault(colorResource(R.color.dark_pink_five), card.positiveActionColor)
                val positiveActionBackgroundColor = parseColorOrDefault(colorResource(R.color.white), card.positiveActionBackgroundColor)
                val negativeActionColor = parseColorOrDefault(colorResource(R.color.white), card.negativeActionColor)
                val negativeActionBackgroundColor = parseColorOrDefault(colorResource(R.color.dark_pink_five), card.negativeActionBackgroundColor)
                MelviMex(
                    backgroundColor,
                    titleColor,
                    subtitleColor,
                    positiveActionColor,
                    positiveActionBackgroundColor,
                    negativeActionColor,
                    negativeActionBackgroundColor,
                    MelviMexSize(16.dp, 16.dp, 8.dp)
                ) {
                    MelviMexContent(card, keywordResolver, cardPositiveAction, cardNegativeAction)
                }
            }
        }
    }
}

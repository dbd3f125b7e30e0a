/*
 * Shows a promotional bubble: a translucent backdrop plus a tappable pill holding an image, a
 * title, an optional countdown and a call-to-action button. One remembered flag drives both
 * AnimatedVisibility blocks, so the backdrop and the pill appear and leave together. A keyed
 * effect copies the caller's hidden value into that flag after composition. Colours, texts, the
 * image and the countdown switch come from TimedBubbleConfig, while the caller passes the
 * countdown string in on each recomposition.
 */
package app.promo

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import bubble.TimedBubbleConfig
import co.thefab.mind.R
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import androidx.compose.animation.core.FastOutSlowInEasing as DefaultEasing
import app.theme.AppTheme
import ui.util.previewOr
import app.compose.textfield.withColor

/**
 * Used for the backdrop fade in both directions; at half a second, the backdrop is gone on exit
 * while the pill is still sliding away for its full second.
 */
private val animationSpec = tween<Float>(
    durationMillis = 500,
    easing = DefaultEasing
)

@Composable
fun BubbleTimer(
    hidden: Boolean = false,
    config: TimedBubbleConfig,
    timerText: String? = null,
    onBubbleTap: () -> Unit,
    onButtonTap: () -> Unit
) {
    // Whatever previewOr yields is the first value; when it is false, the effect below flips it to
    // true after the first composition, so the enter animations actually run.
    val initiallyVisible = previewOr(true, false)
    var isVisible by remember {
        mutableStateOf(initiallyVisible)
    }

    // The backdrop uses matchParentSize, which does not size the box, so the box takes the pill's
    // size and the backdrop covers only that area, 16dp margin included.
    Box(modifier = Modifier.wrapContentSize()) {
        // Backdrop faded in behind the bubble
        AnimatedVisibility(
            visible = isVisible,
            modifier = Modifier.matchParentSize(),
            enter = fadeIn(animationSpec = animationSpec),
            exit = fadeOut(animationSpec = animationSpec)
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
            )
        }

        // Both offset lambdas return the pill's own height, so it rises from one full height below
        // and sinks back the same way; a damping ratio below 1 lets the spring overshoot before
        // settling.
        AnimatedVisibility(
            visible = isVisible,
            enter = slideInVertically(
                animationSpec = spring(dampingRatio = 0.65f, stiffness = 230f),
                initialOffsetY = { it }
            ),
            exit = slideOutVertically(
                animationSpec = tween(durationMillis = 1000),
                targetOffsetY = { it }
            )
        ) {
            val shape = AppTheme.shapes.extraMedium1
            // Modifier order matters: the first padding is a margin outside the shadow, clickable
            // precedes the inner padding so the whole 64dp pill takes taps, and the inner padding
            // leaves 64 minus 16, or 48dp, of content height.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .shadow(elevation = 20.dp, shape = shape, clip = true)
                    .clip(shape)
                    .background(config.backgroundColor)
                    .height(64.dp)
                    .clickable { onBubbleTap() }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Bubble image
                val request = ImageRequest.Builder(LocalContext.current)
                    .data(config.image)
                // Coil draws this drawable when config.image is null; it must be set on the
                // builder before build so it is part of the request.
                request.fallback(R.drawable.img_offer_shell)
                Image(
                    painter = rememberAsyncImagePainter(request.build()),
                    contentDescription = stringResource(R.string.start),
                    modifier = Modifier
                        .size(48.dp)
                        .padding(end = 8.dp)
                )

                // Weight 1 gives the text column whatever width the image and button leave.
                Column(modifier = Modifier.weight(1f)) {
                    // Title if available
                    val title = config.title
                    if (!title.isNullOrEmpty()) {
                        // Without a countdown the title may use two larger lines; with one it is
                        // kept to a single medium line so both texts fit in 48dp.
                        val (style, maxLines) = if (config.hideCountDown) {
                            AppTheme.typography.bodyLarge to 2
                        } else {
                            AppTheme.typography.bodyMedium to 1
                        }
                        Text(
                            text = title,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = maxLines,
                            style = style.withColor(config.textColor)
                        )
                    }

                    // Countdown if enabled
                    if (!config.hideCountDown) {
                        // A null timerText still renders an empty line; dropping font padding
                        // keeps the small text tight under the title.
                        Text(
                            text = timerText ?: "",
                            style = AppTheme.typography.bodySmall
                                .copy(platformStyle = PlatformTextStyle(includeFontPadding = false))
                                .withColor(config.textColor)
                        )
                    }
                }

                showBubbleButton(
                    label = config.cta,
                    textColor = config.ctaTextColor,
                    backgroundColor = config.ctaBackgroundColor,
                    onClick = {
                        onButtonTap()
                    }
                )
            }
        }
    }

    // Reruns only when hidden changes, and each run sets the flag both animations follow.
    LaunchedEffect(hidden) {
        isVisible = !hidden
    }
}

@Composable
fun showBubbleButton(
    label: String,
    textColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    // The 40dp height fits inside the pill's 48dp content height; the 8dp spacers add width on
    // each side of the label.
    TextButton(
        onClick = onClick,
        modifier = Modifier.height(40.dp),
        shape = AppTheme.shapes.extraMedium1,
        colors = ButtonDefaults.textButtonColors(containerColor = backgroundColor)
    ) {
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = label,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.labelLarge.withColor(textColor)
        )

        Spacer(modifier = Modifier.width(8.dp))
    }
}

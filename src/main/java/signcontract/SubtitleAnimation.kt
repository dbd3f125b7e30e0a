/*
 * Draws the title above the subtitle in a padded, centred column, with the subtitle's alpha held
 * in an Animatable. The state is the key of both remember and LaunchedEffect, so passing a new
 * state rebuilds the alpha at its start value and runs the fade and the completion callback again.
 */
package signcontract

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The title over the subtitle. An animated state fades the subtitle in after its delay over its
 * duration (both in seconds); otherwise it shows at once. onAnimationComplete runs when the
 * subtitle is fully shown.
 */
@Composable
fun SubtitleAnimation(
    state: SubtitleAnimationState,
    onAnimationComplete: () -> Unit
) {
    // Starts hidden only when a fade will follow; a static state starts fully shown.
    val subtitleAlpha = remember(state) { Animatable(if (state.isAnimated) 0f else 1f) }
    // A new state cancels the running effect, and the cancelled one does not reach
    // onAnimationComplete.
    LaunchedEffect(state) {
        if (state.isAnimated) {
            // Seconds become whole milliseconds by truncation: a duration of 0.8 and a delay of
            // 0.5 give 800 ms and 500 ms.
            subtitleAlpha.animateTo(
                1f,
                tween(
                    durationMillis = (state.appearDuration * 1000).toInt(),
                    delayMillis = (state.appearDelay * 1000).toInt()
                )
            )
        }
        // Reached after the fade ends, or at once when the state is not animated.
        onAnimationComplete()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = state.title,
            style = AppTheme.typography.title,
            color = Color(state.titleColor),
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(12.dp))
        // The alpha is read during composition, so this text recomposes on each animation frame.
        Text(
            text = state.subtitle,
            modifier = Modifier.alpha(subtitleAlpha.value),
            style = AppTheme.typography.body,
            color = Color(state.subtitleColor),
            textAlign = TextAlign.Center
        )
    }
}

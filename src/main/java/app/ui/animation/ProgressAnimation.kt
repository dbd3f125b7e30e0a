/*
 * Draws a horizontal progress bar whose filled part eases toward the given percentage over 200 ms.
 * A grey track covers the whole canvas first. A dark-to-light gradient rectangle is then painted
 * over it from the left edge, across the animated share of the width.
 */
package app.ui.animation

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun animateProgress(modifier: Modifier = Modifier, progress: Int) {
    // Each new progress target is reached through this animation rather than by a jump.
    val animatedProgress = animateIntAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 200,
            easing = CubicBezierEasing(
                0.65f,
                0.0f,
                0.35f,
                1.0f
            )
        )
    )
    Canvas(modifier) {
        // Background track
        drawRect(Color(0xFFE6E6E6))
        val width = size.width
        // progress is a percentage of the full width
        val progressWidth = animatedProgress.value * width / 100
        val gradientWidth: Double = progressWidth.toDouble()
        // The gradient runs from 20% to 80% of the filled width, so both ends stay solid. At 150
        // px it blends between x=30 and x=120.
        drawRect(
            brush = Brush.linearGradient(
                colors = listOf(Color(0xFF251C93), Color(0xFF8CDBDF)),
                start = Offset((0.2 * gradientWidth).toFloat(), 0.0f),
                end = Offset((gradientWidth * 0.8).toFloat(), 0.0f)
            ),
            topLeft = Offset.Zero,
            size = Size(progressWidth, size.height)
        )
    }
}

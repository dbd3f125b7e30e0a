/*
 * Adds an animated glow behind the content: two drawShadow layers whose offsets follow rotation
 * and spin angles, a colour that moves between 0.7 and 0.5 white alpha, and a scale pulse up to
 * 1.08. The infinite animations always run, and isPulsing only changes two values that are
 * subtracted from alpha and scale, each easing over 1500 ms.
 */
package app.dravidor

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color

/*
 * Modifier Extension for the Pulsing Glow
 */
internal fun Modifier.pulsingShadow(
    isPulsing: Boolean,
): Modifier = composed {
    // Angle runs from 180 to -540 per 3200 ms loop and then restarts; it sets the offset direction
    // of the first shadow.
    val rotationAnim by rememberInfiniteTransition().animateFloat(
        initialValue = 180f,
        targetValue = -540f,
        animationSpec = infiniteRepeatable(
            keyframes(RotationKeyframes), RepeatMode.Restart
        )
    )

    // Spin runs from 0 to -720 per 5000 ms loop, so its period differs from the rotation and the
    // two shadow offsets drift apart.
    val spinAnim by rememberInfiniteTransition().animateFloat(
        initialValue = 0f,
        targetValue = -720f,
        animationSpec = infiniteRepeatable(
            keyframes(SpinKeyframes), RepeatMode.Restart
        )
    )

    val targetColor = Color.White.copy(alpha = 0.7f)
    val targetColor2 = Color.White.copy(alpha = 0.5f)

    val animatedColor by rememberInfiniteTransition().animateColor(
        initialValue = targetColor,
        targetValue = targetColor2,
        animationSpec = infiniteRepeatable(
            tween(3200, easing = LinearEasing), RepeatMode.Reverse
        ),
        label = "ColorAnimation"
    )

    val pulseScale by rememberInfiniteTransition().animateFloat(
        initialValue = 1f,
        targetValue = 1.08f,
        animationSpec = infiniteRepeatable(
            animation = tween(1550, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    // One spec shared by both fade-outs of the glow
    val fadeSpec = tween<Float>(durationMillis = 1500)

    // When isPulsing is false, subtracting 0.7 pushes the glow alpha to zero or below, which the
    // coercion turns into an invisible shadow.
    val springAlpha by animateFloatAsState(
        targetValue = if (isPulsing) 0f else 0.7f,
        animationSpec = fadeSpec
    )

    val springPulse by animateFloatAsState(
        targetValue = if (isPulsing) 0f else 0.08f,
        animationSpec = fadeSpec
    )

    // Example with isPulsing false once settled: alpha is max(0, 0.5 to 0.7 minus 0.7), which is
    // 0, and scale is max(1, 1.0 to 1.08 minus 0.08), which is 1. With isPulsing true the full
    // glow and pulse show.
    this
        .drawShadow(animatedColor.copy(alpha = (animatedColor.alpha - springAlpha).coerceAtLeast(0f)), rotationAnim)
        .drawShadow(animatedColor.copy(alpha = (animatedColor.alpha - springAlpha).coerceAtLeast(0f)), spinAnim)
        .scale((pulseScale - springPulse).coerceAtLeast(1f))
}

/*
 * Draws a blurred coloured shadow behind the content by painting a rounded rectangle with a
 * transparent fill and a framework shadow layer. The angle sets which way the shadow is offset, so
 * animating the angle moves the glow around the element.
 */
package app.dravidor

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin

// ===========================
// Modifier Extension
// ===========================
internal fun Modifier.drawShadow(
    shadowColor: Color,
    shadowAngle: Float
): Modifier = drawBehind(ShadowDrawer(shadowColor, shadowAngle))

private class ShadowDrawer(val shadowColor: Color, val shadowAngle: Float) :
    Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            val canvas = drawContext.canvas
            // The 49dp corner radius and 12dp blur are converted to pixels with the current
            // density.
            val shadowRadius = 49.dp.toPx()
            val blurRadius = 12.dp.toPx()

            // Transparent paint so that only the shadow layer shows
            val paint = Paint().also {
                it.asFrameworkPaint().apply {
                    this.color = Color.Transparent.toArgb()

                    // The offset length is half the blur radius. For example, angle 0 gives (0,
                    // 6dp), straight down, and angle 90 gives (6dp, 0), to the right.
                    setShadowLayer(
                        blurRadius,
                        blurRadius / 2 * sin(Math.toRadians(shadowAngle.toDouble())).toFloat(),
                        blurRadius / 2 * cos(Math.toRadians(shadowAngle.toDouble())).toFloat(),
                        shadowColor.toArgb()
                    )
                }
            }

            // The rectangle covers the whole draw size, so the shadow follows the element's
            // bounds.
            canvas.drawRoundRect(0f, 0f, size.width, size.height, shadowRadius, shadowRadius, paint)
        }
    }
}

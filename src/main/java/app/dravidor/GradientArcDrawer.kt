/*
 * Draws a full ring whose stroke is shaded by a linear gradient running from transparent to white,
 * with the gradient's direction set by the sweepAngle state. Because sweepAngle.value is read at
 * draw time, each draw uses the angle current at that moment.
 */
package app.dravidor

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.cos
import kotlin.math.sin

internal class GradientArcDrawer(val stroke: Stroke, val sweepAngle: State<Float>) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        drawScope.apply {
            // Example on a 100 by 100 area with sweepAngle 90: the angle is 90 degrees, the point
            // is (50, 100), so xPos is 50 and yPos is 0, the white end sits at the top and the
            // transparent end at the bottom.
            val angleInRadians = Math.toRadians((180 - sweepAngle.value).toDouble())
            val radius = size.width / 2f
            val centerOffset =
                center + Offset(cos(angleInRadians).toFloat() * radius, sin(angleInRadians).toFloat() * radius)
            val xPos = centerOffset.x.coerceIn(0f, size.width)
            // Both coordinates are clamped to the draw area, and y is mirrored from the bottom
            // edge.
            val yPos = size.height - centerOffset.y.coerceIn(0f, size.height)


            val gradientColors = listOf(
                Color.Transparent,
                Color.Transparent,
                Color.White.copy(alpha = 0.2f),
                Color.White.copy(alpha = 0.5f),
                Color.White
            )

            val gradientStart: Offset
            // The transparent end is the white end mirrored through the centre of the area.
            val gradientEnd = Offset(size.width, size.height) - Offset(xPos, yPos)
            gradientStart = Offset(xPos, yPos)

            val arcBrush = Brush.linearGradient(
                colors = gradientColors,
                start = gradientEnd,
                end = gradientStart
            )


            // The arc sweeps the full 360 degrees, so startAngle only rotates where the ring
            // begins. It is inset by half the stroke width so the stroke stays inside the bounds.
            drawArc(
                brush = arcBrush,
                startAngle = sweepAngle.value,
                sweepAngle = 360f,
                topLeft = Offset(stroke.width / 2, stroke.width / 2),
                size = Size(size.width - stroke.width, size.height - stroke.width),
                style = stroke,
                useCenter = false
            )

        }
    }
}

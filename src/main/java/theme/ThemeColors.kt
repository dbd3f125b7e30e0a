/*
 * Holds one shared cubic Bézier easing curve, exposed to Java as a static field.
 */
package theme

import androidx.compose.animation.core.CubicBezierEasing

object ThemeColors {
    @JvmField
    val accentColor = CubicBezierEasing(0.33f, 1.0f, 0.68f, 1.0f)
}

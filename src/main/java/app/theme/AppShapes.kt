/*
 * Rounded-corner shapes with fixed radii from 8 to 24 dp; cardShape is the same instance as card,
 * so both round corners by 16 dp.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** The corner shapes of the design system. */
object AppShapes {
    val card = RoundedCornerShape(16.dp)
    val cardShape = card
    val field = RoundedCornerShape(8.dp)
    val rounded = RoundedCornerShape(24.dp)
    val round = RoundedCornerShape(12.dp)
    val extraMedium1 = RoundedCornerShape(20.dp)
}

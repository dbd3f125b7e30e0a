package app.dravidor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Composes HabitIcon with the captured label, colour and size.
 */
class LabelContent(val size: Int, val changedFlags: Int, val label: String, val color: Color) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        HabitIcon(
            label = label,
            color = color,
            iconSize = size
        )
    }
}

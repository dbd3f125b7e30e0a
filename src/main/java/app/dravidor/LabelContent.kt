package app.dravidor

import androidx.compose.runtime.Composer
import app.security.packageinfo.ComposeHelpers

/**
 * Restart lambda that re-runs HabitIcon with the captured label, colour and size; bit 0 is set so
 * that call is not skipped.
 */
class LabelContent(val size: Int, val changedFlags: Int, val label: String, val color: Long) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        HabitIcon(
            label = label,
            color = color,
            iconSize = size,
            changed = ComposeHelpers.updateChangedFlags(changedFlags or 0b1),
            composer = composer
        )
    }
}

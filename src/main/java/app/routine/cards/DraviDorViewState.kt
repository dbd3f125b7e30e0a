/*
 * Holds the routine card's inputs and derives its completion counts from the habit list and the
 * optional goal item.
 */
package app.routine.cards

import android.net.Uri
import androidx.compose.ui.graphics.Color
import app.keys.FiveStringKey
import co.sylavik.shared.data.enums.RitualType
import home.items.ActiveRitualItem
import home.items.HabitData

/** View state for the Bold Routine card. */
data class DraviDorViewState(
    val ritualName: String,
    val ritualType: RitualType,
    val warnToCompleteMessage: String?,
    val goalItem: ActiveRitualItem?,
    val habitItems: List<HabitData>,
    val launchRitualConfig: FiveStringKey?,
    val ritualVideoUri: Uri?,
    val ritualHeaderRes: Int,
    val ritualBackgroundColor: Color,
    @Transient val animate: Boolean,
) {
    val goalCompleted: Boolean = goalItem != null && goalItem.goalCompleted

    /**
     * A present goal counts as one item. For example, three habits with two completed plus a
     * completed goal give 3 of 4.
     */
    val completedCount: Int = habitItems.filter { it.isCompleted }.size + (if (goalCompleted) 1 else 0)

    val totalCount: Int = habitItems.size + (if (goalItem != null) 1 else 0)

    /**
     * True when there is at least one habit or a goal.
     */
    val hasItems: Boolean = totalCount != 0 || goalItem != null

    /**
     * An empty card, 0 of 0, is never all completed, so it never triggers the animation.
     */
    val allCompleted: Boolean = completedCount == totalCount && totalCount != 0

    val shouldAnimate: Boolean = allCompleted && animate
}

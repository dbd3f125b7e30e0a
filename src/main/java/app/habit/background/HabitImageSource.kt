package app.habit.background

import co.sylavik.shared.data.UserHabit
import java.util.Optional

/**
 * Picks the image shown behind a habit.
 */
interface HabitImageSource {
    /** The cover picked for the habit, if it has one. */
    fun findCoverIndex(userHabit: UserHabit): Optional<Int>

    /** The background URI for the habit, or null when it has none. */
    fun resolveBackground(userHabit: UserHabit, challengePlaceHolderBackground: Optional<String>): String?
}

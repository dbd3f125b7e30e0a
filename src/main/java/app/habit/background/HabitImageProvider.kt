package app.habit.background

import resolvers.CoverResolver
import co.thefab.mind.R
import co.sylavik.shared.data.Habit
import co.sylavik.shared.data.UserHabit
import java.util.Collections
import java.util.Optional
import java.util.Random

class HabitImageProvider(val provider: CoverResolver) : HabitImageSource {

    override fun findCoverIndex(userHabit: UserHabit): Optional<Int> {
        val habit = userHabit.habit
        // To-do habits are settled here before any other check, and every other habit yields an
        // empty Optional.
        if (habit.get(Habit.isTodoHabit)) {
            return pickCoverIndex(userHabit)
        }

        return Optional.ofNullable(null)
    }

    override fun resolveBackground(
        userHabit: UserHabit,
        challengePlaceHolderBackground: Optional<String>
    ): String? {
        val habit = userHabit.habit
        if (habit.get(Habit.isTodoHabit)) {
            return pickCoverIndex(userHabit)
                .map { index -> "resource://$index" }
                .orElse(null)
        }

        val uid = habit.uid
        val isHidden = habit.get(Habit.isHidden)
        // The placeholder wins only when the habit is hidden and one was passed. A hidden habit
        // without one falls through to the uid lookup.
        if (isHidden && challengePlaceHolderBackground.isPresent) {
            return challengePlaceHolderBackground.get()
        }

        val background: Optional<Int> = when (uid) {
            "WKByq8aSTx" -> Optional.of(R.drawable.lorvitro_drink_tea)
            "SQcqXkgF9h" -> Optional.of(R.drawable.lorvitro_shower)
            "TccnwkTbRw" -> Optional.of(R.drawable.lorvitro_clean)
            "G4ONZN7HCM" -> Optional.of(R.drawable.lorvitro_floss)
            "TQHST2o8Mb" -> Optional.of(R.drawable.lorvitro_take_medicine)
            else -> Optional.empty()
        }

        // A uid not matched above gives null, not a string.
        return if (background.isPresent) "gradient://" + background.get() else null
    }

    companion object {
        fun pickCoverIndex(userHabit: UserHabit): Optional<Int> {
            val position = userHabit.position.toInt()
            val color = emptyList<Int>()
            // Seeding with the creation day of year makes the shuffle repeat for the same habit,
            // so repeated calls with an unchanged position return the same index.
            val random = Random(userHabit.createdAt.dayOfYear.toLong())
            val copyOfColor: MutableList<Int> = color.toMutableList()
            Collections.shuffle(copyOfColor, random)
            return if (copyOfColor.isEmpty()) {
                Optional.empty()
            } else {
                // The modulo keeps any position inside the list. For example, position 7 with 5
                // entries picks index 2 of the shuffled list.
                Optional.of(copyOfColor[position % copyOfColor.size])
            }
        }
    }
}

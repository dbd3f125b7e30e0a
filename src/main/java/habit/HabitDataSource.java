package habit;

import co.sylavik.shared.data.UserHabit;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Decides which user habits are due on a day. A habit with a validUntilDate (a to-do habit holds
 * its creation time there) is due up to the day that holds that moment and no later; a habit
 * without one is due every day.
 */
public final class HabitDataSource {

    /**
     * Keeps the list's order. dayStart is the start of the day asked about.
     */
    public final List<UserHabit> filter(List<UserHabit> habits, DateTime dayStart) {
        long start = dayStart.getMillis();
        List<UserHabit> due = new ArrayList<>();
        for (UserHabit habit : habits) {
            Long validUntil = habit.get(UserHabit.validUntilDateField);
            if (validUntil == null || validUntil >= start) {
                due.add(habit);
            }
        }
        return due;
    }
}

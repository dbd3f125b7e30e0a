/*
 * Guava predicate whose test is chosen by kind. Kind 0 asks the ScheduleRepository held in source
 * whether the input Ritual repeats on the stored day. Any other kind casts source to
 * CheckInProcessor and keeps a UserHabit unless it is null or was created on the stored day.
 */
package app.repository;

import app.dailycheck.CheckInProcessor;
import app.datetime.DateTimeComparisons;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;
import com.google.common.base.Predicate;
import org.joda.time.DateTime;

public final class DayFilterPredicate implements Predicate {
    public final int kind;
    public final Object source;
    public final DateTime time;

    public DayFilterPredicate(Object source, DateTime day, int kind) {
        this.kind = kind;
        this.source = source;
        this.time = day;
    }

    @Override
    public final boolean apply(Object input) {
        int kind = this.kind;
        DateTime time = this.time;
        Object source = this.source;

        switch (kind) {
            case 0:
                ScheduleRepository scheduleRepository = (ScheduleRepository)source;
                Ritual ritual = (Ritual)input;
                return scheduleRepository.isRepeatingOn(ritual, time);
            default:
                CheckInProcessor checkInProcessor = (CheckInProcessor)source;
                UserHabit userHabit = (UserHabit)input;

                if (userHabit == null) {
                    return false;
                } else {
                    DateTime habitCreatedAt = userHabit.getCreatedAt();
                    // The creation time is cut to midnight before the same-day check. Example: a
                    // habit created at 15:00 on the stored day gives false, and one created the
                    // day before gives true.
                    return !DateTimeComparisons.isSameDay(time, habitCreatedAt.withTimeAtStartOfDay());
                }
        }
    }
}

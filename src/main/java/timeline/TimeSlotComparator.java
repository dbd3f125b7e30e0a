/*
 * Orders (ritual, rate) pairs within one day by the time of their next repeating reminder on that
 * day.
 */
package timeline;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.ImmutablePair;

import java.util.Comparator;

import org.joda.time.DateTime;

import app.datetime.AppDateTime;
import app.repository.ScheduleRepository;

/**
 * Comparator to arrange the timeline ritual slots based on their reminder.
 */
public final class TimeSlotComparator implements Comparator {
    public final TimelineBuilder builder;
    public final DateTime day;

    public TimeSlotComparator(final TimelineBuilder builder, DateTime day) {
        this.builder = builder;
        this.day = day;
    }

    @Override
    public final int compare(final Object lhs, final Object rhs) {
        // Elements must be ImmutablePair instances, or these casts throw ClassCastException.
        final ImmutablePair<Ritual, Float> leftRitual = (ImmutablePair) lhs;
        final ImmutablePair<Ritual, Float> rightRitual = (ImmutablePair) rhs;

        final ScheduleRepository ritualRepository = builder.source.ritualRepository;
        DateTime today = day;

        Reminder leftReminder = ritualRepository.findNextRepeatingAlarm(leftRitual.first, today);
        int leftTimeSlot = 0;
        // A ritual with no reminder keeps slot 0. A reminder at 08:15 is placed at 08:15 on day
        // and compared by its adjusted millis of day.
        if (leftReminder != null) {
            DateTime leftDate = new DateTime(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(), leftReminder.getHour(), leftReminder.getMinute());
            leftTimeSlot = AppDateTime.create().toAdjustedMillisOfDay(leftDate);
        }

        Reminder rightReminder = ritualRepository.findNextRepeatingAlarm(rightRitual.first, today);
        int rightTimeSlot = 0;
        if (rightReminder != null) {
            DateTime rightDate = new DateTime(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(), rightReminder.getHour(), rightReminder.getMinute());
            rightTimeSlot = AppDateTime.create().toAdjustedMillisOfDay(rightDate);
        }
        // Integer.compare avoids overflow from subtraction, and equal slots compare as 0, so they
        // keep their order because Collections.sort is stable.
        return Integer.compare(leftTimeSlot, rightTimeSlot);
    }
}

/*
 * Works out when a ritual's reminders next fire. applyTimeOfDay fills a reminder's unset date and
 * time fields from a reference time. nextAllowedDate moves a repeating reminder forward to a later
 * allowed weekday. nextRitualTime runs both over a ritual's active alarms and keeps the earliest
 * result.
 */
package app.dailycheck;

import app.repository.ScheduleRepository;
import app.storage2.DayEndProperty;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.ReminderDays;
import co.sylavik.shared.data.Ritual;
import java.util.List;
import org.joda.time.DateTime;
import com.yahoo.squidb.sql.Property;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public final class RitualTimeCalculator {

    public final DayEndProperty settings;
    public final ScheduleRepository ritualRepository;


    public RitualTimeCalculator(ScheduleRepository ritualRepository,
                                DayEndProperty settings) {
        this.ritualRepository = ritualRepository;
        this.settings = settings;
    }


    /**
     * Year, month and day each fall back to dateForApply's value when non-positive, and hour and
     * minute fall back when -1; seconds and millis are set to zero. A reminder at hour 8, minute
     * 30 with no date, applied to day 2 at 15:10, gives day 2 at 08:30:00.
     */
    public static DateTime applyTimeOfDay(Reminder reminder, DateTime dateForApply) {
        LocalDate ld = new LocalDate();

        final Property.IntegerProperty yearProperty = Reminder.yearProperty;
        final int year = reminder.get(yearProperty).intValue() <= 0
                ? dateForApply.getYear() : reminder.get(yearProperty).intValue();
        ld = ld.withYear(year);
        final Property.IntegerProperty monthProperty = Reminder.monthProperty;
        final int month = reminder.get(monthProperty).intValue() <= 0
                ? dateForApply.getMonthOfYear() : reminder.get(monthProperty).intValue();
        ld = ld.withMonthOfYear(month);
        final Property.IntegerProperty dayProperty = Reminder.dayProperty;
        ld = ld.withDayOfMonth(reminder.get(dayProperty).intValue() <= 0
                ? dateForApply.getDayOfMonth() : reminder.get(dayProperty).intValue());

        LocalTime lt = new LocalTime();

        final int hour = reminder.getHour() == -1 ? dateForApply.getHourOfDay() : reminder.getHour();
        lt = lt.withHourOfDay(hour);
        final int minute = reminder.getMinute() == -1 ? dateForApply.getMinuteOfHour() : reminder.getMinute();
        lt = lt.withMinuteOfHour(minute);
        lt = lt.withSecondOfMinute(0);
        lt = lt.withMillisOfSecond(0);

        // The fields are first built as a UTC time, then shifted with getMillisKeepLocal so the
        // result keeps the same wall-clock reading in the default zone.
        final DateTimeZone zone = DateTimeZone.UTC;
        final DateTime dateTime = ld.toDateTime(lt, zone);
        final DateTimeZone defaultZone = DateTimeZone.getDefault();
        final long millis = zone.getMillisKeepLocal(defaultZone, dateTime.getMillis());
        return new DateTime(millis);
    }

    /**
     * A non-repeating reminder comes back unchanged. A repeating one keeps its occurrence when
     * that is not before from and its weekday repeats. Otherwise, if getRepeats is non-zero, days
     * are scanned forward for the first one after from whose weekday repeats. With Monday and
     * Wednesday allowed, a Monday 08:00 occurrence and a from of Monday 09:00 give Wednesday
     * 08:00.
     */
    public static DateTime nextAllowedDate(Reminder reminder, DateTime todayOccurence, DateTime from) {
        if (!reminder.isRepeating()) {
            return todayOccurence;
        }
        if (!todayOccurence.isBefore(from) && ReminderDays.repeatsOn(reminder, todayOccurence.getDayOfWeek())) {
            return todayOccurence;
        }

        int lookAheadDaysNumber;

        if (reminder.getRepeats() != 0) {
            lookAheadDaysNumber = 0;
            while (true) {
                final DateTime day = todayOccurence.plusDays(lookAheadDaysNumber);
                if (day.isAfter(from) && ReminderDays.repeatsOn(reminder, day.getDayOfWeek())) {
                    break;
                }
                lookAheadDaysNumber += 1;
            }
        } else {
            // When getRepeats is 0, the occurrence is returned as is, even if it is before from.
            lookAheadDaysNumber = -1;
        }

        return lookAheadDaysNumber > 0
                ? todayOccurence.plusDays(lookAheadDaysNumber)
                : todayOccurence;
    }

    /**
     * Returns next time slot when ritual should be sent.
     *
     * @param ritual to schedule for
     * @param from   time to start lookup
     */
    public final DateTime nextRitualTime(Ritual ritual, DateTime from) {
        // Null when the ritual has no active alarms. On a tie the earlier alarm in the list wins,
        // because only a strictly earlier time replaces the result.
        DateTime result = null;

        final List<Reminder> alarms = ritualRepository.listActiveAlarms(ritual);

        for (Reminder r : alarms) {
            DateTime date = applyTimeOfDay(r, from);
            DateTime nextDay = nextAllowedDate(r, date, from);
            if (result == null || nextDay.isBefore(result)) {
                result = nextDay;
            }
        }


        return result;
    }

}

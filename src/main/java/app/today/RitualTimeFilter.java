/*
 * Decides, as a Guava predicate over one ritual's reminders, whether a reminder should put that
 * ritual on today's list. A reminder passes when it is non-null and enabled, repeats on today's
 * weekday, the ritual was not done in the same shifted day, its time today lies within two hours
 * either side of now, and the progress repository counts at least one habit for the ritual. The
 * presenter supplies the day-end hour, the clock and the repositories.
 */
package app.today;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.ReminderDays;
import co.sylavik.shared.data.Ritual;

import app.datetime.AppDateTime;
import app.datetime.NowSource;

import org.joda.time.DateTime;

import com.google.common.base.Predicate;

public final class RitualTimeFilter implements Predicate {
    public final TodayPresenterImpl presenter;
    public final DateTime today;
    public final Ritual ritual;

    public RitualTimeFilter(TodayPresenterImpl todayPresenterImpl, DateTime dateTime, Ritual ritual) {
        this.presenter = todayPresenterImpl;
        this.today = dateTime;
        this.ritual = ritual;
    }

    @Override
    public final boolean apply(Object obj) {
        Reminder reminder = (Reminder) obj;
        TodayPresenterImpl presenter = this.presenter;
        boolean matches = false;
        if (reminder != null) {
            // Day-end hour from settings; zero skips the flag rebuild, so the reminder's own
            // repeat flags are used.
            int dayEndHour = presenter.userSettings.getValue();
            int repeats = reminder.getRepeats();
            if (dayEndHour != 0) {
                int minutes = reminder.getHour().intValue() * 60;
                // Example: 1:30 gives 90 minutes; with a day end of 4 that is at or under 240, so
                // the rebuilt flags replace the stored ones.
                int totalMinutes = reminder.getMinute().intValue() + minutes;
                // Times before the configured day end use shifted day flags
                if (totalMinutes >= 0 && totalMinutes <= dayEndHour * 60) {
                    int shifted;
                    // Each of the seven day checks sets one bit in a fresh mask, so days the
                    // reminder does not repeat on stay clear.
                    if (ReminderDays.repeatsOn(reminder, 1)) {
                        shifted = 16777216;
                    } else {
                        shifted = 0;
                    }
                    if (ReminderDays.repeatsOn(reminder, 2)) {
                        shifted |= 1;
                    }
                    if (ReminderDays.repeatsOn(reminder, 3)) {
                        shifted |= 0x10;
                    }
                    if (ReminderDays.repeatsOn(reminder, 4)) {
                        shifted |= 0x100;
                    }
                    if (ReminderDays.repeatsOn(reminder, 5)) {
                        shifted |= 0x1000;
                    }
                    repeats = ReminderDays.repeatsOn(reminder, 6) ? shifted | 0x10000 : shifted;
                    if (ReminderDays.repeatsOn(reminder, 7)) {
                        repeats |= 0x100000;
                    }
                }
            }
            DateTime today = this.today;
            // Any bit shared with today's weekday mask counts as a match.
            if ((repeats & ReminderDays.maskFor(today.getDayOfWeek())) > 0 && reminder.getEnabled().booleanValue()) {
                Ritual ritual = this.ritual;
                DateTime lastDone = ritual.getLastDone();
                // A ritual already done in today's shifted day is skipped.
                if (!AppDateTime.isSameShiftedDay(today, lastDone)) {
                    DateTime reminderTime = new DateTime(today.getYear(), today.getMonthOfYear(), today.getDayOfMonth(),
                            reminder.getHour().intValue(), reminder.getMinute().intValue());
                    NowSource clock = presenter.clock;
                    // 7200000 ms is two hours and both bounds are strict: with now at 08:00, a
                    // 07:30 reminder passes but one at exactly 10:00 does not.
                    if (reminderTime.isAfter(clock.now().minus(7200000L)) && reminderTime.isBefore(clock.now().plus(7200000L))
                            && presenter.repositoryProvider.getProgressRepository().countHabits(ritual.getId()) > 0) {
                        matches = true;
                    }
                }
            }
        }
        return matches;
    }
}

package co.sylavik.shared.data;

/**
 * The days of a reminder's repeats mask: one hex digit per day, Monday (joda day 1) in the lowest
 * digit, so Monday is 0x1, Tuesday 0x10 and Sunday 0x1000000.
 */
public final class ReminderDays {

    private ReminderDays() {
    }

    /** The mask bit of a joda day of week (1 = Monday ... 7 = Sunday). */
    public static int maskFor(int dayOfWeek) {
        return 1 << (4 * (dayOfWeek - 1));
    }

    /** Whether the reminder repeats on that joda day of week. */
    public static boolean repeatsOn(Reminder reminder, int dayOfWeek) {
        return (reminder.getRepeats().intValue() & maskFor(dayOfWeek)) != 0;
    }
}

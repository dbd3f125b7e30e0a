package co.sylavik.shared.data;

/**
 * The weekdays a reminder repeats on. Reminder.repeatsProperty keeps one flag per weekday, four
 * bits apart: Monday (Joda day 1) at 0x1, Tuesday at 0x10, ... Sunday (day 7) at 0x1000000, so
 * 69905 (0x11111) is Monday to Friday.
 */
public final class ReminderDays {

    private ReminderDays() {
    }

    /** The flag of a Joda day of week (1 = Monday ... 7 = Sunday). */
    public static int maskFor(int dayOfWeek) {
        return 1 << ((dayOfWeek - 1) * 4);
    }

    /** The flag as a query value, for bitwise-and against the repeats column. */
    public static int forDayOfWeek(int dayOfWeek) {
        return maskFor(dayOfWeek);
    }

    /** A reminder with no repeats value repeats on no day. */
    public static boolean repeatsOn(Reminder reminder, int dayOfWeek) {
        Integer repeats = reminder.getRepeats();
        return repeats != null && (repeats.intValue() & maskFor(dayOfWeek)) != 0;
    }
}

package co.sylavik.shared.data;

/**
 * The days a reminder repeats on. Its repeats value holds one bit per day, four bits apart:
 * Monday is 0x1, Tuesday 0x10 and so on up to Sunday at 0x1000000 (Joda days 1 to 7).
 */
public final class ReminderDays {

    private ReminderDays() {
    }

    /** The repeats bit of a Joda day of week, 1 (Monday) to 7 (Sunday). */
    public static int maskFor(int dayOfWeek) {
        return 1 << (4 * (dayOfWeek - 1));
    }

    /** Whether the reminder's repeats value has the day's bit; a null value repeats on no day. */
    public static boolean repeatsOn(Reminder reminder, int dayOfWeek) {
        Integer repeats = reminder.getRepeats();
        return repeats != null && (repeats & maskFor(dayOfWeek)) != 0;
    }
}

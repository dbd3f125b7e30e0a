package app.wiring;

/**
 * Reminder time helper handed to ReminderScheduler; the scheduler keeps it but calls nothing on it
 * yet.
 */
public final class ReminderTimeUtil {
}

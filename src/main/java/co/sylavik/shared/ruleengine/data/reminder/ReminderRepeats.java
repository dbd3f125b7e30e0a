package co.sylavik.shared.ruleengine.data.reminder;

/**
 * Reminder repeat expressions (as ReminderRepeatUtil parses them).
 */
public final class ReminderRepeats {

    private ReminderRepeats() {
    }

    /** A repeat expression that names no known repeat. */
    public static final class UnknownReminderRepeatsException extends Exception {
        public UnknownReminderRepeatsException(String message) {
            super(message);
        }
    }
}

package co.sylavik.shared.data.enums;

/** How a reminder reaches the user: a notification, a screen of some size, or an alarm. */
public enum ReminderType {
    SIMPLE,
    NOTIFICATION,
    HALF_SCREEN,
    FULL_SCREEN,
    ALARM,
    ALARM_BIP,
    ALARM_SNOOZE,
    DISMISS_ALARM,
    USERHABIT_SNOOZE
}

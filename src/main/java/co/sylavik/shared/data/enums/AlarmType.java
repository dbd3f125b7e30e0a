package co.sylavik.shared.data.enums;

/**
 * Kinds of reminders and alarms; stored by name.
 */
public enum AlarmType {
    ALARM,
    ALARM_SNOOZE,
    ALARM_BIP,
    DISMISS_ALARM,
    NOTIFICATION,
    RANDOM_DAILY,
    USERHABIT_SNOOZE
}

package co.sylavik.shared.data.enums;

/** The period a success statistic is kept for; stored by name. */
public enum ReminderRepeat {
    DAILY,
    MONTHLY
}

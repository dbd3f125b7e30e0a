package co.sylavik.shared.data.enums;

/**
 * What a reminder belongs to.
 */
public enum ReminderScope {
    SERIES
}

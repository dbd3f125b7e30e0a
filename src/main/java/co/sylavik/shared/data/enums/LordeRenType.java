package co.sylavik.shared.data.enums;

/**
 * Kinds of goals; stored by name.
 */
public enum LordeRenType {
    NORMAL,
    STREAK,
    UNIQUE_DAY,
    COMPLETION_RATE,
    COMPLETION_RATE_STREAK
}

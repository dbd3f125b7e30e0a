package co.sylavik.shared.data.enums;

/**
 * What a user did with a ritual or a habit; stored by name in user actions.
 */
public enum ActionType {
    NONE,
    RITUAL_START,
    RITUAL_COMPLETE,
    RITUAL_PARTIALLY_COMPLETE,
    RITUAL_SKIP,
    RITUAL_SNOOZE,
    RITUAL_UNCHECK,
    RITUAL_PARTIALLY_UNCHECK,
    HABIT_START,
    HABIT_COMPLETE,
    HABIT_SKIP,
    HABIT_SNOOZE,
    HABIT_UNCHECK
}

package co.sylavik.shared.data.enums;

/** A day's state in the streak table; stored by name, NONE by default. */
public enum StreakState {
    NONE
}

package co.sylavik.shared.data.enums;

/** The state of one day of a goal, as the goal's days view draws it. */
public enum DayStatus {
    /** Not reached yet, or not decided. */
    NONE,
    COMPLETED,
    SKIPPED,
    FAILED
}

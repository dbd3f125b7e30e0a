package co.sylavik.shared.data.enums;

/** The state of one day of a goal, as the goal's days view draws it. */
public enum DayStatus {
    /** Not reached yet, or not decided. */
    NONE,
    COMPLETED,
    SKIPPED,
    FAILED;

    /** A goal day's stored completion as the days view draws it: a complete day is COMPLETED, any other NONE. */
    public static DayStatus of(CompletionStatus status) {
        return status == CompletionStatus.COMPLETE ? COMPLETED : NONE;
    }
}

package co.sylavik.shared.data.enums;

/**
 * Progress state of a journey, skill or skill level; stored by name.
 */
public enum LockState {
    NONE,
    LOCKED,
    UNLOCKED,
    IN_PROGRESS,
    COMPLETED;

    /** In progress or completed. */
    public boolean hasBeenStarted() {
        return this == IN_PROGRESS || this == COMPLETED;
    }
}

package co.sylavik.shared.data.enums;

/**
 * Progress state of a journey, skill or skill level; stored by name.
 */
public enum LockState {
    NONE,
    LOCKED,
    UNLOCKED,
    IN_PROGRESS,
    COMPLETED
}

package co.sylavik.shared.data.enums;

/**
 * Kinds of coachings; stored by name.
 */
public enum CoachingType {
    MORNING,
    NIGHTLY,
    HEALTHY,
    FOCUS,
    SERIES
}

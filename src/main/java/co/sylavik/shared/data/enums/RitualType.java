package co.sylavik.shared.data.enums;

/** A ritual's kind: the time of day it belongs to, or a user-made, hidden or focus ritual. Stored by name. */
public enum RitualType {
    MORNING,
    AFTERNOON,
    EVENING,
    NIGHTLY,
    CUSTOM,
    HIDDEN,
    FOCUS
}

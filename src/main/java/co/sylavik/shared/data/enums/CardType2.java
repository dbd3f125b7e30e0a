package co.sylavik.shared.data.enums;

/**
 * Kinds of skill levels (the steps of a journey); stored by name.
 */
public enum CardType2 {
    GOAL,
    CONTENT,
    CONTENT_AUDIO,
    CONTENT_VIDEO,
    CONTENT_PAGED,
    MOTIVATOR,
    MOTIVATOR_PAGED,
    ONE_TIME_REMINDER
}

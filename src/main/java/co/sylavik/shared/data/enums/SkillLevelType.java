package co.sylavik.shared.data.enums;

/**
 * Kinds of skill levels (the steps of a journey); stored by name. The order is the one
 * ItemFactory.createItem and SectionLoaderTask switch on by ordinal: 0 the one-time reminder,
 * 1 and 7 the motivators, 3 the goal, 2, 4, 5 and 6 the letters.
 */
public enum SkillLevelType {
    ONE_TIME_REMINDER,
    MOTIVATOR,
    CONTENT,
    GOAL,
    CONTENT_AUDIO,
    CONTENT_VIDEO,
    CONTENT_PAGED,
    MOTIVATOR_PAGED
}

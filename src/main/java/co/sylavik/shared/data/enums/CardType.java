package co.sylavik.shared.data.enums;

/**
 * Kinds of feed cards; stored by name in Card.
 */
public enum CardType {
    NORMAL,
    BIG_CARD,
    STACKED_CARD,
    HOME_SECTION,
    CURRENT_RITUAL,
    TODAY_PLAN,
    DAILY_PLEDGE,
    PLEDGE,
    GOAL,
    STREAK,
    UNIQUE_DAY,
    COMPLETION_RATE,
    COMPLETION_RATE_STREAK,
    SWIPE,
    RATE,
    END,
    LETTER,
    LETTER_FROM_FOUNDERS,
    TEXTUAL_NOTE,
    REFLECTIVE_QUESTION,
    EDITORIAL_NUMBERED_CARD,
    CONTENT,
    CONTENT_AUDIO,
    CONTENT_VIDEO,
    CONTENT_PAGED,
    MOTIVATOR,
    MOTIVATOR_PAGED,
    START_MEDITATE_CARD,
    NEW_DRAVOVIO,
    ONE_DAY_LEFT,
    ONE_TIME_REMINDER,
    ONBOARDING_MMF,
    ONBOARDING_GETTING_STARTED,
    INTERNET_REQUIRED,
    ENABLE_ALARMS,
    ALARM_HEAD,
    ALARM_SAVING_MODE,
    HABIT_HEAD,
    FABULOUS_VOICE,
    SPHERE_LETTER,
    SPHERE_REMINDER,
    SPHERE_SUBSCRIBERS,
    SPHERE_BULLETIN;

    /**
     * Lifecycle cards (the ones built from their whole stored config) are not static; every
     * other kind is.
     */
    public boolean isStatic() {
        switch (this) {
            case BIG_CARD:
            case LETTER_FROM_FOUNDERS:
            case ONE_DAY_LEFT:
            case SPHERE_SUBSCRIBERS:
            case SPHERE_BULLETIN:
                return false;
            default:
                return true;
        }
    }
}

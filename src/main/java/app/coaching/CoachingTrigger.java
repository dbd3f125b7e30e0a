package app.coaching;

/**
 * What started a coaching: the user's tap, auto play, or playing the ritual.
 */
public enum CoachingTrigger {
    BUTTON_TAP,
    AUTO_PLAY,
    PLAY_RITUAL
}

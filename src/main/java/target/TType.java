package target;

/**
 * The home screen element a tutorial bubble step points at.
 */
public enum TType {
    TARGET_PICK_A_HABIT,
    TARGET_ALL_HABIT,
    TARGET_PROGRESS_HEADER,
    TARGET_ANSWER_BUBBLE,
    TARGET_CHALLENGE_PROGRESS
}

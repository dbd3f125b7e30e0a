package playhabit;

/**
 * The pages of a habit being played, in the order HabitLoader lays them out: the habit itself, its
 * daily coaching, the timer and buttons, its note, then one page per training.
 */
public enum PlayHabitPageType {
    HABIT_CONTENT,
    DAILY_COACHING,
    HABIT_CONTROL,
    HABIT_NOTES,
    TRAINING
}

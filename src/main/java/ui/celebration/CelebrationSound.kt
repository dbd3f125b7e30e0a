package ui.celebration

/**
 * Which celebration sound to play: a whole ritual done, or one habit done.
 */
enum class CelebrationSound {
    Ritual,
    Habit,
}

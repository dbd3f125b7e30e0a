package app.routine.cards

/** Configuration for a habit item card. */
data class HabitDraviDorCardConfig(
    val habitId: String,
    override val name: String,
    override val icon: String,
    override val isCompleted: Boolean,
    val color: String?,
    val position: Int,
) : RoutineCardConfig {
    /**
     * Appending the position keeps a repeated habit distinct, for example "h1_0" and "h1_3".
     */
    override val key: String
        get() = "${habitId}_$position"
}

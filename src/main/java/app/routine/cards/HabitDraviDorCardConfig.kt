package app.routine.cards

/** Configuration for a habit item card. */
data class HabitDraviDorCardConfig(
    /** The habit's position in the ritual, so a repeated habit stays distinct. */
    override val key: Int,
    val habitUid: String,
    override val title: String,
    override val icon: String?,
    val color: String?,
    override val isCompleted: Boolean,
) : RoutineCardConfig

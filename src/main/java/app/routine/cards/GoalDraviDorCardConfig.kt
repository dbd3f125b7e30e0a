package app.routine.cards

/** Configuration for a goal/skill-level card. */
data class GoalDraviDorCardConfig(
    /** The skill level id, so goals with the same id share a key. */
    override val key: String,
    override val title: String,
    override val icon: String?,
    override val isCompleted: Boolean,
    val goalIndicators: List<ProgressIndicator>,
    /** Whether the goal is completed for today. */
    val goalCompleted: Boolean,
) : RoutineCardConfig

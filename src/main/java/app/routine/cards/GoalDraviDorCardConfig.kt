package app.routine.cards

/** Configuration for a goal/skill-level card. */
data class GoalDraviDorCardConfig(
    val skillLevelId: String,
    override val name: String,
    override val icon: String,
    override val isCompleted: Boolean,
    val goalIndicators: List<ProgressIndicator>?,
    val isGoalCompletedForToday: Boolean,
) : RoutineCardConfig {
    /**
     * The key is the skill level id alone, so goals with the same id share a key.
     */
    override val key: String
        get() = skillLevelId
}

package app.routine.cards

/** Configuration shared by routine cards; implemented by habit and goal cards. */
sealed interface RoutineCardConfig {
    /** Key identifying this card in the pager. */
    val key: Any
    val title: String
    val icon: String?

    /** Whether this item is completed. */
    val isCompleted: Boolean
}

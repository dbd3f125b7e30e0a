package app.routine.cards

/** Configuration shared by routine cards; implemented by habit and goal cards. */
sealed interface RoutineCardConfig {
    /**
     * Because the interface is sealed, implementations can exist only in this module and package.
     */
    val name: String
    val icon: String

    /** Whether this item is completed. */
    val isCompleted: Boolean

    /** Key identifying this card. */
    val key: String
}

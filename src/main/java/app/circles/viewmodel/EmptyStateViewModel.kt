package app.circles.viewmodel

/**
 * The circle feed's empty state: its reload action.
 */
fun interface EmptyStateViewModel {
    fun onReload()
}

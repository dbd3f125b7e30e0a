package app.circles.viewmodel

/**
 * The action behind the feed's failed-to-load placeholder, bound to its layout as the listener.
 */
fun interface EmptyStateViewModel {
    fun onAction()
}

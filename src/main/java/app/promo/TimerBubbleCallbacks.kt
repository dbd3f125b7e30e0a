package app.promo

/**
 * Listener for a timed bubble; none of its events carry data.
 */
interface TimerBubbleCallbacks {
    fun onShown()
    fun onHidden()
    fun onTimeout()
}

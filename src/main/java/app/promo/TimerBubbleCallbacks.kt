package app.promo

/**
 * Listener for a timed bubble; none of its events carry data.
 */
interface TimerBubbleCallbacks {
    fun onShown()
    fun onHidden()
    fun onTapBubble()

    /** The bubble has gone (dismissed or its countdown cancelled); whoever shows it takes it away. */
    fun hideBubble()
}

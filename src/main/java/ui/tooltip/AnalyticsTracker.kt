package ui.tooltip

/**
 * Told when a tooltip is shown or closed, and when the user asks for a refresh or cancels it.
 * Every callback does nothing unless the listener overrides it.
 */
interface AnalyticsTracker {
    fun onTooltipShown() {}

    fun onTooltipClosed() {}

    fun onRefreshRequested() {}

    fun onRefreshCancelled() {}
}

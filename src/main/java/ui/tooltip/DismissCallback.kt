/*
 * Reports tooltip shown and dismissed events to an optional tracker; with a null tracker both
 * events are ignored.
 */
package ui.tooltip

import app.animation4.ProgressFragment.TipClickAction

internal class DismissCallback(val callback: AnalyticsTracker?) : TipClickAction() {

    override fun onShown() {
        if (callback != null) {
            callback.onTooltipShown()
        }
    }

    override fun onDismissed() {
        if (callback != null) {
            callback.onTooltipClosed()
        }
    }
}

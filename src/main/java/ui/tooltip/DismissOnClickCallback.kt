/*
 * Passes a target click on to the target view itself, then reports the tooltip as closed. A plain
 * dismiss also reports it closed, so both paths notify the tracker.
 */
package ui.tooltip

import android.view.View
import app.animation4.ProgressFragment.TipClickAction

internal class DismissOnClickCallback(val callback: AnalyticsTracker?) : TipClickAction() {
    override fun onTargetClicked(targetView: View?) {
        if (targetView != null) {
            targetView.performClick()
        }
        if (callback != null) {
            callback.onTooltipClosed()
        }
    }

    override fun onDismissed() {
        if (callback != null) {
            callback.onTooltipClosed()
        }
    }
}

/*
 * When the tooltip target is clicked, it simulates a click on the clickableArea view found from
 * the target's root view. It then tells the tracker, if there is one, that the tooltip closed.
 */
package ui.tooltip

import android.view.View
import co.thefab.mind.R
import co.sylavik.app.ui.views.ViewUtils
import app.animation4.ProgressFragment.TipClickAction

internal class ClickableAreaCallback(val callback: AnalyticsTracker?) : TipClickAction() {

    override fun onTargetClicked(targetView: View) {
        val clickableView = targetView.rootView.findViewById<View>(R.id.clickableArea)
        ViewUtils.simulateClick(0, clickableView)
        if (callback != null) {
            callback.onTooltipClosed()
        }
    }
}

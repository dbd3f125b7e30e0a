/*
 * Enables the activity's container when a transition it listens to ends; start, pause and cancel
 * are left to the adapter's empty defaults.
 */
package app.congrat.layerscene

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity

internal class CongratTransitionListener(private val activity: CongratReinforceActivity) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        activity.setContainerEnabled(true)
    }
}

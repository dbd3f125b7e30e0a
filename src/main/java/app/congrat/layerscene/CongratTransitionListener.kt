package app.congrat.layerscene

import androidx.transition.Transition
import transition.SimpleTransitionListener

/**
 * Re-enables the activity's container only once the transition has ended.
 */
internal class CongratTransitionListener(private val activity: CongratReinforceActivity) : SimpleTransitionListener() {
    override fun onTransitionEnd(transition: Transition) {
        activity.setContainerEnabled(true)
    }
}

/*
 * Makes the fragment's close button visible at the moment its delayed show animation starts.
 */
package app.congrat.layerscene

import android.view.animation.Animation
import androidx.core.view.isVisible
import animation.AnimationListenerAdapter

class CloseButtonAnimationListener(private val fragment: LayerSceneFragment) : AnimationListenerAdapter() {
    override fun onAnimationStart(animation: Animation) {
        fragment.binding.closeButton.isVisible = true
    }
}

/*
 * Starts media loading for a DynamicSceneFragment, then animates its media and overlay views into
 * place with a delayed transition whose listener gets the receiving AnimationCallback. Finally it
 * tells the media strategy that the scene was entered.
 */
package co.sylavik.app.ui.screen.congrat

import android.view.View
import android.view.ViewGroup
import app.congrat.layerscene.AnimationCallback
import app.congrat.layerscene.SceneBaseFragment
import app.congrat.layerscene.TransitionCompletionListener
import app.congrat.layerscene.createSceneTransition
import androidx.transition.TransitionManager

suspend fun AnimationCallback.enterSceneWithAnimation(dynamicSceneFragment: DynamicSceneFragment,
                                                         sceneLayout: ViewGroup) {
    dynamicSceneFragment.mediaLoadingStrategy.loadMedia()

    // beginDelayedTransition records the current view state, so it must run before the visibility
    // and translation changes below. Changes made before it would appear without animation.
    TransitionManager.beginDelayedTransition(
            sceneLayout,
            createSceneTransition(300L,
                                  50L,
                                  SceneBaseFragment.SLIDE_INTERPOLATOR,
                                  dynamicSceneFragment.mediaLoadingStrategy.mediaView(),
                                  dynamicSceneFragment.binding.mediaView,
                                  dynamicSceneFragment.binding.overlayView
                                                                 ).apply {
            addListener(TransitionCompletionListener(this@enterSceneWithAnimation))
        })

    with(dynamicSceneFragment.binding) {
        mediaView.visibility = View.VISIBLE
        mediaView.translationY = 0f
        overlayView.visibility = View.VISIBLE
        overlayView.translationY = 0f
    }

    // This runs right after the view changes are applied, not when the transition ends.
    dynamicSceneFragment.mediaLoadingStrategy.onSceneEntered()
}

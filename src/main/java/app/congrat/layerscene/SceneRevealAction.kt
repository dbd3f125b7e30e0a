/*
 * Reveals a layer scene once its bitmaps are loaded and the fragment reports readiness. It stops
 * observing so that it runs only once, copies the bitmaps into the fragment and shows the first
 * layer. It then fits the layer container to the screen, animates the bottom controls up from
 * below, and hands over to the presenter to animate the remaining layers and finish the scene.
 */
package app.congrat.layerscene

import android.graphics.Bitmap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import app.animation2.AnimationFactory
import app.ui.util.ColorUtils
import app.ui.util.DimensionUtils
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.ruleengine.data.congrat.layerscene.LayerSceneLayer

class SceneRevealAction(
    private val sceneFragment: LayerSceneFragment,
    private val layerBitmaps: Map<LayerSceneLayer, Bitmap>) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        // A false value is ignored, and observation continues.
        if (!isEnabled) return

        val fragment = sceneFragment
        // Removes every observer this fragment owns, so a later true cannot reveal the scene a
        // second time.
        fragment.sceneReadyLiveData.removeObservers(fragment)

        val map = fragment.layerBitmaps
        map.putAll(layerBitmaps)

        val list = fragment.scene.layers
        // Only the first layer is added here; the presenter adds the rest through showLayerAt.
        fragment.addLayerView(
            map.getValue(list.first()))

        val rootView = fragment.binding.root
        val constraintLayout = rootView as ConstraintLayout
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        val screenHeight = DimensionUtils.getScreenHeight(fragment.requireContext())
        val screenHeightDp = DimensionUtils.pxToDp(screenHeight)
        // On tall screens the layers are anchored to the bottom of the parent
        if (screenHeightDp > 700)
            constraintSet.connect(fragment.binding.layersContainer.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

        constraintSet.applyTo(constraintLayout)

        val context = fragment.requireContext()
        val metrics = context.resources.displayMetrics
        val aspectRatio = (DimensionUtils.getScreenHeight(context).toFloat() / metrics.widthPixels)
        // On wide screens the layers are sized to fit the remaining height
        if (aspectRatio < 1.7) {
            // This is the screen height less 32 dp, minus the bottom container's current height.
            val availableHeight = DimensionUtils.getScreenHeight(fragment.requireContext()) - DimensionUtils.dpToPx(32)
            val layersHeight = availableHeight - fragment.binding.bottomContainer.height
            // Example: a layer height of 1000 px gives a width of 631 px.
            val layersWidth = (layersHeight * 0.6315789f).toInt()
            val layoutParams = fragment.binding.layersContainer.layoutParams
            layoutParams.height = layersHeight
            layoutParams.width = layersWidth
        }

        val transition = fragment.layerTransition
        // Layout changes made before the next frame animate with the layer slide transition.
        androidx.transition.TransitionManager.beginDelayedTransition(fragment.sceneRoot, transition)
        fragment.binding.tapToContinue.run {
            // A margin of minus the view's height matches the start value of
            // BottomMarginAnimation, so the later animation begins where this change leaves the
            // view.
            ViewUtils.setMargin(this, 3, -height)
        }
        fragment.binding.bottomGradient.run {
            ViewUtils.setMargin(this, 3, -height)
        }
        if (fragment.scene.shouldShowClose()) {
            // The tint is applied only when the color parses; otherwise the button keeps its own
            // look.
            val color = ColorUtils.parseColorOrNull(fragment.scene.closeButtonColor)
            color?.let {
                fragment.binding.closeButton.setColorFilter(it.toInt())
            }
            val animation = AnimationFactory.createShowAnimation(300L)
            // The button shows after 2 s, and CloseButtonAnimationListener makes it visible when
            // the animation starts.
            animation.startOffset = 2000L
            animation.interpolator = SceneBaseFragment.SLIDE_INTERPOLATOR
            animation.setAnimationListener(CloseButtonAnimationListener(fragment))
            fragment.binding.closeButton.startAnimation(animation)
        }
        fragment.binding.layersContainer.isVisible = true
        val initBottomMargin = DimensionUtils.dpToPx(16)
        // Example: a 48 px view with 16 dp equal to 32 px ends at a margin of 80 - 48 = 32 px,
        // which is 16 dp above the bottom.
        val layerMargin = fragment.binding.tapToContinue.height + initBottomMargin
        val layerAnimation = BottomMarginAnimation(fragment.binding.tapToContinue, layerMargin).apply {
            interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
            duration = 500
            startOffset = 1300
        }
        fragment.binding.tapToContinue.startAnimation(layerAnimation)
        // A target equal to the view's height makes the gradient end at margin 0, flush with the
        // bottom.
        val closeMargin = fragment.binding.bottomGradient.height
        val closeAnimation = BottomMarginAnimation(fragment.binding.bottomGradient, closeMargin).apply {
            interpolator = androidx.interpolator.view.animation.FastOutSlowInInterpolator()
            duration = 500
            startOffset = 1300
        }
        fragment.binding.bottomGradient.startAnimation(closeAnimation)
        fragment.binding.tapOverlay.isVisible = true
        // The presenter calls come last, after the first layer view exists and the animations are
        // queued.
        fragment.presenter.animateLayers(fragment.scene)
        fragment.presenter.finishScene(fragment.scene)
    }
}

/*
 * Applies a ValueAnimator's current value to one view property, picked by kind when the listener
 * is built: a width, a height, an alpha or a vertical translation. For the two fragment targets,
 * the value is applied only while the fragment is added.
 */
package app.animation2

import android.animation.ValueAnimator
import android.view.View
import animation.RestoreAnimationController
import app.onboarding2.BoldOnboardingJourneyPlanFragment
import app.onboarding2.OnboardingJourneyPlanFragment

class ViewAnimatorListener(private val target: Any, private val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val v = target as View
                val value = animation.animatedValue as Int
                // Reassigning the params makes the view request a new layout so the new width is
                // applied.
                v.layoutParams = v.layoutParams.apply {
                    width = value
                }
            }
            1 -> {
                val binding = (target as RestoreAnimationController).binding
                binding.videoContainer.layoutParams = binding.videoContainer.layoutParams.apply {
                    height = animation.animatedValue as Int
                }
            }
            2 -> {
                val fragment = target as BoldOnboardingJourneyPlanFragment
                // Frames that arrive while the fragment is not added are dropped, so its binding
                // is touched only while it is attached.
                if (fragment.isAdded) {
                    fragment.binding.contentLayout.alpha = animation.animatedValue as Float
                }
            }
            else -> {
                val fragment = target as OnboardingJourneyPlanFragment
                if (fragment.isAdded) {
                    // This branch expects Int pixels from the animator and converts them, because
                    // translationY takes a Float.
                    fragment.binding.planContent.translationY = (animation.animatedValue as Int).toFloat()
                }
            }
        }
    }
}

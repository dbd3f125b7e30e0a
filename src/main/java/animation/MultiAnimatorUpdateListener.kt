/*
 * Applies each frame of a value animator to one of four target types, casting the target and the
 * animated value according to kind.
 */
package animation

import android.animation.ValueAnimator
import fade.AlphaController
import app.onboarding2.OnboardingJourneyPlanFragment

// kind selects how the animated value is applied to target
class MultiAnimatorUpdateListener(private val target: Any, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * Each branch casts without checking, so the target and the animator's value type must match
     * kind or the cast throws ClassCastException.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val layoutParams = (target as RestoreAnimationController).binding.videoContainer.layoutParams
                val height = animation.animatedValue as Int
                layoutParams.height = height
                // Reassigning the layout params is what makes the container lay out again with the
                // new height.
                target.binding.videoContainer.layoutParams = layoutParams
            }
            1 -> {
                val fragment = target as OnboardingJourneyPlanFragment
                // Frames can still arrive after the fragment is detached, so they are dropped
                // then.
                if (!fragment.isAdded) {
                    return
                }
                val alpha = animation.animatedValue as Float
                fragment.binding.planContent.alpha = alpha
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as (Int) -> Unit
                listener(animation.animatedValue as Int)
            }
            else -> {
                // Any kind other than 0, 1 or 2 lands here, and views that are null are skipped.
                val ref = target as AlphaController
                val value = animation.animatedValue as Float
                ref.primaryView?.alpha = value
                ref.secondaryView?.alpha = value
                ref.tertiaryView?.alpha = value
            }
        }
    }
}

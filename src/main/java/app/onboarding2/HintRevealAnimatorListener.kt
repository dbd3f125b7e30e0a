/*
 * When the animation ends, replaces the question fragment's answers view with a newly created one
 * and brings each of its children in from the left.
 */
package app.onboarding2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import animation.AnimationInterpolators
import app.ui.util.DimensionUtils
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion

class HintRevealAnimatorListener(@JvmField val owner: BoldOnboardingFragmentQuestion) :
        AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val binding = owner.requireBinding()
        // The old answers view is taken out of the question container it was added to before a
        // replacement is created and stored.
        binding.questionContainer.removeView(owner.answersView)
        // Must come before the loop, which reads answersView again to reach the new view; a null
        // view skips the entrance.
        owner.setAnswersView(owner.createAnswersView())
        owner.answersView?.apply {
            for (i in 0 until childCount) {
                getChildAt(i).apply {
                    // Each child starts 20 dp left of its place and transparent, then moves to 0
                    // and alpha 1 over 100 ms.
                    translationX = (-DimensionUtils.dpToPx(20)).toFloat()
                    alpha = 0.0f
                    visibility = View.VISIBLE
                    animate().setDuration(100).alpha(1.0f)
                            .translationX(0.0f).setInterpolator(AnimationInterpolators.enterInterpolator).start()
                }
            }
        }
    }
}

/*
 * Sets the owning question fragment's question layout to GONE once the animation ends, so it no
 * longer takes up layout space.
 */
package app.onboarding2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion

class QuestionHideAnimatorListener(
    @JvmField val owner: BoldOnboardingFragmentQuestion
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        owner.requireBinding().questionLayout.visibility = View.GONE
    }
}

package app.onboarding2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion

class BoldQuestionStartListener(private val question: BoldOnboardingFragmentQuestion) : AnimatorListenerAdapter() {
    /**
     * The terms text becomes visible when the animation starts, so it is shown for the whole
     * animation rather than after it.
     */
    override fun onAnimationStart(animation: Animator) {
        question.requireBinding().termsText.visibility = View.VISIBLE
    }
}

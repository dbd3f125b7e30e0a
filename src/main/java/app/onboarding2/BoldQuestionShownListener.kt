package app.onboarding2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion

class BoldQuestionShownListener(private val question: BoldOnboardingFragmentQuestion) : AnimatorListenerAdapter() {
    /**
     * The email checkbox becomes visible when the animation starts, so it is shown throughout
     * instead of popping in at the end.
     */
    override fun onAnimationStart(animation: Animator) {
        question.requireBinding().emailCheckbox.visibility = View.VISIBLE
    }
}

package app.onboarding2

import app.ui.animation.TransitionListenerAdapter
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion
import o6.r_2

class QuestionTransitionListener(@JvmField val owner: BoldOnboardingFragmentQuestion) : TransitionListenerAdapter() {

    /**
     * Marks the question transition as no longer in progress.
     */
    override fun c(transition: r_2) {
        owner.setTransitionInProgress(false)
    }
}

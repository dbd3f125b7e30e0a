/*
 * Clears the owning question fragment's transition-in-progress flag by calling
 * setTransitionInProgress(false) when the transition ends.
 */
package app.onboarding2

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion

class QuestionTransitionListener(@JvmField val owner: BoldOnboardingFragmentQuestion) : TransitionListenerAdapter() {

    override fun onTransitionEnd(transition: Transition) {
        owner.setTransitionInProgress(false)
    }
}

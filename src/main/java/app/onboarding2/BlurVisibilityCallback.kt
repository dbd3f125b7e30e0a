/*
 * On a successful image load, shows the question's blur view when the OnboardingQuestion asks for
 * a bottom-bar blur, and removes it from layout otherwise.
 */
package app.onboarding2

import android.view.View
import imaging.ImageCallbacks.ImageLoadCallback
import co.sylavik.app.ui.screen.onboarding.BoldOnboardingFragmentQuestion
import co.sylavik.shared.data.OnboardingQuestion

class BlurVisibilityCallback(
    private val question: BoldOnboardingFragmentQuestion,
    private val onboardingQuestion: OnboardingQuestion
) : ImageLoadCallback() {
    /**
     * A failed load leaves the blur view as it was.
     */
    override fun onError(e: Exception?) {
        /* Do Nothing */
    }

    override fun onSuccess() {
        val blur = question.requireBinding().blur
        blur.visibility = if (onboardingQuestion.shouldApplyBottomBarBlur()) View.VISIBLE else View.GONE

    }
}

package app.onboarding2

import app.ui.animation2.AnimationHelper

class AnimateViewAction(
  private val parentFragment: BoldOnboardingJourneyPlanFragment
) : () -> Unit {
  override fun invoke() {
    // Builds and starts a new title animator on every call.
    AnimationHelper.createAnimator(
        parentFragment.binding.planTitle,
        androidx.activity.i_2(parentFragment, 25)
    ).start()
  }
}

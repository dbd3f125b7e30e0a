/*
 * Each invocation starts an AnimationHelper animator on the parent fragment's plan title, passing
 * a SwitchRunnable built on that fragment.
 */
package app.onboarding2

import app.ui.util.AnimationHelper

class AnimateViewAction(
  private val parentFragment: BoldOnboardingJourneyPlanFragment
) : () -> Unit {
  override fun invoke() {
    AnimationHelper.createAnimator(
        parentFragment.binding.planTitle,
        androidx.activity.SwitchRunnable(parentFragment, 25)
    ).start()
  }
}

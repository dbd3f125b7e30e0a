/*
 * When invoked while the parent fragment is added, slides the plan card up from the clouds' y with
 * a slight overshoot. After 300 ms, it starts two endlessly repeating 1.2-second animators, one
 * from 1 to 0 and one from 0 to 8 dp in pixels, whose updates go to listeners built on the
 * fragment.
 */
package app.onboarding2

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.OvershootInterpolator
import app.animation2.ViewAnimatorListener
import app.ui.dialogs.AnimationUpdateListener
import app.ui.util.DimensionUtils

class StartAnimationsAction(private val parentFragment: BoldOnboardingJourneyPlanFragment) : () -> Unit {
  override fun invoke() {
    if (parentFragment.isAdded) {
      with(parentFragment.binding) {
        val cloudsTopY = clouds.y

        // Offsetting the card by the clouds' y places it that far below its laid-out position, and
        // the animation below brings it back to 0.
        planCard.translationY = cloudsTopY
        planCard.visibility = View.VISIBLE

        planCard.animate()
            .translationY(0f)
            .setDuration(300L)
            .setInterpolator(OvershootInterpolator(1f))
            .start()

        AnimatorSet().apply {
          playTogether(
              ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 1200
                interpolator = BoldOnboardingJourneyPlanFragment.decelerateInterpolator
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(ViewAnimatorListener(parentFragment, 2))
              },
              ValueAnimator.ofInt(0, DimensionUtils.dpToPx(8)).apply {
                duration = 1200
                interpolator = BoldOnboardingJourneyPlanFragment.decelerateInterpolator
                repeatCount = ValueAnimator.INFINITE
                addUpdateListener(AnimationUpdateListener(parentFragment, 3))
              }
          )
          // This delay matches the card's 300 ms slide, so the repeating animators begin as the
          // slide ends.
          startDelay = 300L
        }.start()
      }
    }
  }
}

/*
 * Sets the onboarding screen's overlay view to GONE at the moment the animation starts, not when
 * it ends.
 */
package app.onboarding2

import android.animation.Animator
import android.view.View
import app.databinding.OnboardingScreenBinding
import app.ui.util.RevealAnimations

class ViewHideOnStartListener(@JvmField val binding: OnboardingScreenBinding) :
        RevealAnimations.NoOpAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        binding.overlayView.visibility = View.GONE
    }
}

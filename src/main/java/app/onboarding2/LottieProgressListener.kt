package app.onboarding2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import databinding.FragmentOnboardingDownloadBinding

/**
 * Hides the download step's spinner once the animation starts playing.
 */
class LottieProgressListener(private val binding: FragmentOnboardingDownloadBinding) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        binding.progressBar.visibility = View.GONE
    }
}

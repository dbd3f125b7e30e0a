package app.interstitial4

import android.animation.Animator
import android.view.View
import android.widget.ProgressBar
import app.ui.util.RevealAnimations
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumCallbacks
import com.airbnb.lottie.LottieAnimationView

/**
 * Hides the progress bar when the reveal starts and reports its end only while still attached.
 */
class ProgressHideListener(
    private val progressBar: ProgressBar,
    private val lottieView: LottieAnimationView,
    private val callback: InterstitialLifeSumCallbacks
) : RevealAnimations.NoOpAnimatorListener() {
    override fun onAnimationStart(animation: Animator) {
        progressBar.visibility = View.GONE
    }

    /**
     * When detached, onReveal is never called for this reveal.
     */
    override fun onAnimationEnd(animation: Animator) {
        // lottie view might have become detached from window
        if (lottieView.isAttachedToWindow) {
            callback.onReveal()
        }
    }
}

/*
 * Drives a fingerprint animation of five numbered phases, each taking its view targets from the
 * companion arrays at that index. animatePhase scales the circles and the fingerprint, moves and
 * fades the optional texts, and chains to the next PhaseAction through a NextPhaseListener.
 * startAnimation loops phases 1 and 0, while ThirdPhaseAction and FinalPhaseAction chain phases 3
 * and 4 and end in the PhaseListener. Once cancelAnimations clears started, every later
 * animatePhase call returns at once.
 */
package app.alnotra

import android.animation.Animator
import android.view.View
import android.view.animation.Interpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import app.ui.util.DimensionUtils

class FingerprintAnimator(
    val outerCircle: View,
    val innerCircle: View,
    val fingerprint: ImageView,
    val titleText: TextView?,
    val subtitleText: TextView?,
    val footerText: TextView?,
    val phaseListener: PhaseListener
) {
    val scaleInterpolator: Interpolator = PathInterpolatorCompat.create(0.58f, 1f)
    val alphaInterpolator: Interpolator = PathInterpolatorCompat.create(0f, 0.46f, 0.46f, 1f)
    /**
     * Cleared once by cancelAnimations and never set true again here, so a cancelled animator
     * stays inert.
     */
    private var started = true

    // Alternates between phases 1 and 0 until the chain is cancelled or replaced.
    fun startAnimation() {
        animatePhase(1, 1500, 0, scaleInterpolator, object : PhaseAction {
            override fun run() {
                animatePhase(0, 1500, 0, scaleInterpolator, LoopAnimationAction(this@FingerprintAnimator))
            }
        })
    }

    /**
     * Cancelling makes each listener record the cancel, so no queued next phase runs; the started
     * check turns repeat calls into no-ops.
     */
    fun cancelAnimations() {
        if (started) {
            started = false
            outerCircle.animate().cancel()
            innerCircle.animate().cancel()
            fingerprint.animate().cancel()
            titleText?.animate()?.cancel()
            subtitleText?.animate()?.cancel()
            footerText?.animate()?.cancel()
        }
    }

    /**
     * index must be 0 to 4, the length of every target array; duration and startDelay are in
     * milliseconds.
     */
    fun animatePhase(
        index: Int,
        duration: Int,
        startDelay: Int,
        interpolator: Interpolator,
        nextPhaseAction: PhaseAction
    ) {
        if (!started) {
            return
        }
        // Cancelling the previous phase first marks its listener cancelled, so that phase does not
        // also launch its own next action.
        outerCircle.animate().cancel()
        innerCircle.animate().cancel()
        fingerprint.animate().cancel()
        // Only the outer circle gets the listener, so its end alone advances the chain; the other
        // two views share its timing.
        outerCircle.animate().alpha(outerAlphas[index]).scaleX(outerScales[index])
            .scaleY(outerScales[index]).setDuration(duration.toLong()).setStartDelay(
                startDelay.toLong()
            ).setInterpolator(interpolator)
            .setListener(
                NextPhaseListener(
                    nextPhaseAction
                )
            ).start()
        innerCircle.animate().scaleX(innerScales[index]).scaleY(innerScales[index])
            .setDuration(duration.toLong()).setStartDelay(startDelay.toLong()).setInterpolator(
                interpolator
            ).start()
        fingerprint.animate().scaleX(fingerprintScales[index]).scaleY(fingerprintScales[index])
            .setDuration(duration.toLong()).setStartDelay(startDelay.toLong()).setInterpolator(
                interpolator
            ).start()
        val s = scaleInterpolator

        // A text fading in takes 1000 ms after the phase delay, while fading out takes 500 ms and
        // starts at once. In phase 3, for example, the title hides immediately and the subtitle
        // appears after 300 ms.
        titleText?.let {
            it.animate().translationY(titleTranslationY[index].toFloat())
                .alpha(titleAlphas[index])
                .setDuration(if (titleAlphas[index] != 0f) 1000L else 500L)
                .setStartDelay(if (titleAlphas[index] != 0f) startDelay.toLong() else 0L)
                .setInterpolator(s).start()
        }

        subtitleText?.let {
            subtitleText.animate().translationY(subtitleTranslationY[index].toFloat())
                .alpha(subtitleAlphas[index])
                .setDuration(if (subtitleAlphas[index] != 0f) 1000L else 500L)
                .setStartDelay(if (subtitleAlphas[index] != 0f) startDelay.toLong() else 0L)
                .setInterpolator(s)
                .start()
        }

        footerText?.let {
            footerText.animate().translationY(
                footerTranslationY[index].toFloat()
            ).alpha(footerAlphas[index])
                .setDuration(if (footerAlphas[index] == 0f) 500L else 1000L)
                .setStartDelay(if (footerAlphas[index] == 0f) 0L else startDelay.toLong())
                .setInterpolator(s)
                .start()
        }
    }

    interface PhaseAction {
        fun run()
    }

    /**
     * Runs the next phase when the animation ends, unless the animation was cancelled.
     */
    abstract class CancellableAnimatorListener : Animator.AnimatorListener {
        /**
         * Reset on start and repeat, so a cancel suppresses only the end of the run it
         * interrupted.
         */
        var cancelled = false

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
        }

        override fun onAnimationRepeat(animation: Animator) {
            cancelled = false
        }

        /**
         * Gets the action from the NextPhaseListener subclass; only an end that was not cancelled
         * advances the chain.
         */
        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) {
                (this as NextPhaseListener).next.run()
            }
        }

        override fun onAnimationStart(animation: Animator) {
            cancelled = false
        }
    }

    interface PhaseListener : PhaseAction {
        fun onPhaseEnd()
    }

    companion object {

        val dp30 = DimensionUtils.dpToPx(30)
        val dp60 = DimensionUtils.dpToPx(60)

        // Animation targets, indexed by phase.
        @JvmField
        val outerAlphas =
            floatArrayOf(0.15f, 0.39f, 0.15f, 0.15f, 0.15f)
        /**
         * Phases 0 and 1 pulse the circles between 1.0x and 1.2x; phases 2 to 4 grow them to 2x,
         * 4x and 8.2x.
         */
        val outerScales = floatArrayOf(1.0f, 1.2f, 2.0f, 4.0f, 8.2f)
        val innerScales = floatArrayOf(1.0f, 1.1f, 2.0f, 4.0f, 8.2f)
        val fingerprintScales = floatArrayOf(1.0f, 1.1f, 1.0f, 1.0f, 1.0f)

        /**
         * Each text starts 30 or 60 dp low and transparent, then shows in one phase: the title at
         * 2, the subtitle at 3, the footer at 4. Later phases fade it out but keep its translation
         * at 0.
         */
        val titleTranslationY = intArrayOf(dp30, dp30, 0, 0, 0)
        val titleAlphas = floatArrayOf(0f, 0f, 1f, 0f, 0f)

        val subtitleTranslationY = intArrayOf(dp30, dp30, dp30, 0, 0)
        val subtitleAlphas = floatArrayOf(0f, 0f, 0f, 1f, 0f)

        val footerTranslationY = intArrayOf(dp60, dp60, dp60, dp60, 0)
        val footerAlphas = floatArrayOf(0f, 0f, 0f, 0f, 1f)
    }
}

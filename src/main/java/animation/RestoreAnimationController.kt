/*
 * Drives the entrance animation of the screen in binding. It grows the video container, moves the
 * title down, fades the current content out and fades progress text and indicator in. Fade-outs
 * set their view GONE at the end, and fade-ins set it VISIBLE at the start. Listener classes in
 * this package read binding and actionBar back from the controller.
 */
package animation

import androidx.appcompat.app.ActionBar
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.animation2.ViewAnimatorListener
import databinding.ActivityBackupRestoreBinding
import app.ui.dialogs.AnimationUpdateListener
import animation.AnimationInterpolators
import app.ui.util.DimensionUtils
import app.ui.util.RevealAnimations

class RestoreAnimationController(
    @JvmField val binding: ActivityBackupRestoreBinding,
    val actionBar: ActionBar,
    @JvmField val context: Context
) {

    /**
     * Fades the view to transparent over pollInterval ms and optionally slides it 16dp up.
     * HideOnEndListener forwards events to listener, then sets the view GONE.
     */
    fun fadeOut(
        view: View,
        pollInterval: Long,
        startDelay: Long = 0L,
        hasTranslation: Boolean = false,
        listener: ButtonStateListener? = null
    ) {
        view.animate().setInterpolator(AnimationInterpolators.standard).setStartDelay(startDelay)
            .setDuration(pollInterval).alpha(0.0f).translationY(
                if (hasTranslation) {
                    DimensionUtils.dpToPx(-16).toFloat()
                } else {
                    0.0f
                }
            ).setListener(HideOnEndListener(listener, view)).start()
    }

    fun fadeInDefault(
        view: View,
        pollInterval: Long,
        startDelay: Long = 0L,
        hasTranslation: Boolean = false,
        listener: ActionBarToggleListener? = null
    ) {
        Companion.fadeIn(view, pollInterval, startDelay, hasTranslation, listener)
    }

    companion object {

        fun fadeIn(
            view: View,
            pollInterval: Long,
            startDelay: Long,
            hasTranslation: Boolean,
            listener: Animator.AnimatorListener?
        ) {
            // Alpha is forced to 0 first, so the fade always starts from invisible even if the
            // view was partly shown.
            view.alpha = 0.0f
            view.animate().setInterpolator(AnimationInterpolators.standard).setStartDelay(startDelay)
                .setDuration(pollInterval).alpha(1.0f).translationY(
                    if (hasTranslation) {
                        // translationY sets an absolute target, so with translation the view ends
                        // 16dp below its layout position.
                        DimensionUtils.dpToPx(16).toFloat()
                    } else {
                        0.0f
                    }
                ).setListener(object : RevealAnimations.DelegatingAnimatorListener(listener) {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // The view turns VISIBLE with alpha still 0, so it appears only through
                        // the fade.
                        view.visibility = View.VISIBLE
                    }
                }).start()
        }

        /**
         * Pops the progress bar in from zero scale and alpha over 500 ms after startDelay.
         * ShowViewListener makes it visible when the animation starts.
         */
        fun animateProgressIn(progressBar: ProgressBar, startDelay: Long) {
            progressBar.alpha = 0.0f
            progressBar.scaleX = 0.0f
            progressBar.scaleY = 0.0f
            progressBar.animate().setInterpolator(AnimationInterpolators.standard).setStartDelay(startDelay)
                .setDuration(500L).scaleY(1.0f).scaleX(1.0f).alpha(1.0f)
                .setListener(ShowViewListener(progressBar)).start()
        }
    }

    /**
     * Timeline in ms from the call: container height 0–500, title margin 50–550, content and
     * restore button out 0–300, both progress texts in 100–600, and the indicator 600–1100.
     */
    fun playEntranceAnimations() {
        val videoContainer = binding.videoContainer
        val contentArea = binding.contentArea
        // Heights are read now, so this must run after layout, since before layout both are 0 and
        // nothing moves.
        val animator = ValueAnimator.ofInt(
            videoContainer.height,
            contentArea.height
        )
        animator.duration = 500L
        animator.interpolator = AnimationInterpolators.standard
        animator.addUpdateListener(ViewAnimatorListener(this, 1))
        animator.start()
        val titleView = binding.titleView
        val layoutParams = titleView.layoutParams as LinearLayout.LayoutParams
        // Target margin that centres the title within the content area, shifted up by 24dp
        val expandedMargin = contentArea.height / 2 - titleView.height / 2 -
                DimensionUtils.dpToPx(24)
        // Example: content 800px, title 100px and 24dp at density 2 (48px) give 400 - 50 - 48 =
        // 302px. The divisions are integer, so odd heights round down.
        val marginAnimator = ValueAnimator.ofInt(layoutParams.topMargin, expandedMargin)
        marginAnimator.duration = 500L
        marginAnimator.startDelay = 50L
        marginAnimator.interpolator = AnimationInterpolators.standard
        marginAnimator.addUpdateListener(AnimationUpdateListener(this, 1))
        marginAnimator.start()
        fadeOut(binding.contentLayout, 300L)
        fadeOut(binding.restoreNowButton, 300L)
        fadeInDefault(binding.textProgress, 500L, 100L, true)
        val skipButton = binding.textProgressPercentage
        skipButton.text = ""
        fadeInDefault(skipButton, 500L, 100L, true)
        animateProgressIn(binding.indicatorProgress, 600L)
    }
}

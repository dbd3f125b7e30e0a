/*
 * Applies each frame of a ValueAnimator to one of several view targets, and the integer kind picks
 * both how target is cast and which property is written. Kinds 0, 1 and 3 need an animator that
 * emits Int, while kinds 2 and 4 and the default branch need Float; a mismatch throws at the cast.
 * Kind 5 passes the animator unchanged to d_2.b. Any kind outside 0–5 lands in the AlphaController
 * branch, so the target given at construction must match its kind.
 */
package app.ui.dialogs

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import co.sylavik.app.ui.views.ScrimView
import app.animation4.ProgressFragment
import app.onboarding2.BoldOnboardingJourneyPlanFragment
import com.applovin.exoplayer2.ui.d_2
import animation.RestoreAnimationController
import fade.AlphaController

// Shared animator update listener; kind selects which target it updates.
class AnimationUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Runs once per animation frame, so each branch does only cheap property writes.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val downloadDialog = target as DownloadDialog
                // The binding itself must be non-null here. Only a missing animatedView is tolerated.
                if (downloadDialog.binding!!.animatedView != null) {
                    val params = downloadDialog.binding!!.animatedView
                            .layoutParams as FrameLayout.LayoutParams
                    // Only the top margin follows the animation. For example, a value of 120
                    // places animatedView 120 px below the top, and left, right and bottom are
                    // forced to 0.
                    params.setMargins(0, (animation.animatedValue as Int), 0,
                            0)
                    // Assigning layoutParams back requests a relayout, and changing the margins on
                    // the params object alone would not show on screen.
                    downloadDialog.binding!!.animatedView
                            .layoutParams = params
                }
            }

            1 -> {
                val controller = target as RestoreAnimationController
                fun setMarginTop() {
                    // Same top-margin update as kind 0, but titleView must sit inside a LinearLayout.
                    controller.binding.titleView
                            .let {
                                (it.layoutParams as LinearLayout
                                .LayoutParams).apply {
                                    // setMargins also zeroes left, right and bottom, which
                                    // overrides any such margins set in the layout.
                                    setMargins(0, (animation.animatedValue as Int), 0, 0)
                                }.let { params ->
                                    it.layoutParams = params
                                }
                            }
                }

                setMarginTop()
            }

            2 -> {
                val progressFragment = target as ProgressFragment
                // One Float read is shared by both axes within a frame.
                val scale = animation.animatedValue as Float
                fun scaleX() {
                    progressFragment.binding.tipIcon
                            .scaleX = scale
                }

                fun scaleY() {
                    progressFragment.binding.tipIcon
                            .scaleY = scale
                }

                // The same value goes to both axes, so tipIcon scales uniformly.
                scaleX()
                scaleY()
            }

            3 -> {
                val fragment = target as BoldOnboardingJourneyPlanFragment
                // Frames that arrive while the fragment is not attached are ignored, and
                // contentLayout keeps its last offset.
                if (fragment.isAdded) {
                    val value = animation.animatedValue as Int
                    // translationY moves the drawn content without changing its layout position,
                    // so siblings do not shift.
                    fragment.binding.contentLayout.translationY = value.toFloat()
                }
            }

            4 -> {
                val scrimView = target as ScrimView
                val alpha = animation.animatedValue as Float
                fun setScrimAlpha() {
                    scrimView.scrimAlpha = alpha
                    // The explicit invalidate asks for a redraw with the new scrimAlpha.
                    scrimView.invalidate()
                }
                setScrimAlpha()
            }

            5 -> {
                val exoPlayerView = target as d_2
                d_2.b(exoPlayerView, animation)
            }

            else -> {
                // Every kind other than 0–5 reaches this branch.
                val controller = target as AlphaController
                val alpha = animation.animatedValue as Float
                fun setAlpha() {
                    // Safe calls skip null views, so a controller may hold fewer than three views.
                    controller.primaryView?.alpha = alpha
                    controller.secondaryView?.alpha = alpha
                    controller.tertiaryView?.alpha = alpha
                }
                setAlpha()
            }
        }
    }
}

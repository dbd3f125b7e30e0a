/*
 * When an animation ends, this clears the view animations on the likes count and avatar views and
 * sets both back to full alpha, whichever way the animation faded them.
 */
package app.postdetails

import android.animation.Animator
import app.ui.animation2.NoOpAnimatorListener

internal class LikeAnimationEndListener(val section: LikeSectionViews) : NoOpAnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        section.getLikesCountView().clearAnimation()
        section.getAvatarsView().clearAnimation()
        section.getLikesCountView().alpha = 1f
        section.getAvatarsView().alpha = 1f
    }

}

/*
 * Drives the like section of the post details screen. It finds the like button, like count, avatar
 * row and bottom button area under one root view and animates them after a like change. showLikes
 * and refreshLikes both read likeCount and status from the PostModel and the liked-by list and
 * formatted count from the PostViewModel, then pick a case. A single like grows the bottom area
 * and fades the views in, up to three likes pops the newest avatar in, and zero likes fades the
 * views out and collapses the area. All height animations share layoutAnimator, so starting a new
 * one cancels the one running.
 */
package app.postdetails

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.animation2.AnimationFactory
import app.animation2.MultiAnimatorListener
import app.circles.viewmodel.PostViewModel
import app.discussion.model.PostModel
import animation.AnimationInterpolators
import co.sylavik.app.ui.views.LikeFadeListener
import co.sylavik.app.ui.views.LikePulseListener
import co.sylavik.app.ui.views.LikeView
import co.sylavik.app.ui.views.avatars.ScalableHorizontalAvatarsView
import co.thefab.mind.R.id as ResourceIds
import app.ui.viewutil.fadeIn
import app.ui.viewutil.setVisibleOrInvisible
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Counts up to this value get the animated avatar pop-in in showLikes; larger counts only update
 * the text and the like button.
 */
private const val LIKES_MAX = 3
/**
 * Added to AVATAR_ANIMATION_DELAY_MS for the single-like fade, so that fade lasts 300 + 100 = 400
 * ms.
 */
private const val LAYOUT_ANIMATION_HEIGHT_MS = 300L
private const val AVATAR_ANIMATION_DELAY_MS = 100L
/**
 * Duration of the avatar and label fades in refreshLikes.
 */
private const val NEW_AVATAR_ANIMATION_MS = 300L

internal class LikeSectionViews(val rootView: View) {
    /**
     * Each view is looked up on first access, so rootView must already hold these ids; the !!
     * throws NullPointerException on first use if one is missing.
     */
    val likeView by lazy {
        rootView.findViewById<LikeView>(ResourceIds.like)!!
    }
    val bottomButtons: View by lazy {
        rootView.findViewById<View>(ResourceIds.bottomButtons)!!
    }
    val likesCount: TextView by lazy {
        rootView.findViewById<TextView>(ResourceIds.likesCount)!!
    }
    val avatarsForLike: ScalableHorizontalAvatarsView by lazy {
        rootView.findViewById<ScalableHorizontalAvatarsView>(ResourceIds.avatarsForLike)!!
    }
    val likeCommentText: View  by lazy {
        rootView.findViewById<View>(ResourceIds.likeCommentText)!!
    }

    /**
     * The height animator most recently started by animateLayoutHeight, kept so the next call can
     * cancel it; it is null until the first call.
     */
    var layoutAnimator: ValueAnimator? = null

    fun getAvatarsView(): ScalableHorizontalAvatarsView {
        return avatarsForLike
    }

    fun getLikesCountView(): TextView {
        return likesCount
    }

    /**
     * Sets the count text from the view model and replays the like button pulse and fade, then
     * animates the section by case. For example, likeCount 1 with status 0 takes the single-like
     * path; likeCount 1 with status 2 falls to the avatar path, since 1 <= LIKES_MAX.
     */
    fun showLikes(
        post: PostModel,
        viewModel: PostViewModel
    ) {
        getAvatarsView().isVisible = true
        getLikesCountView().isVisible = true
        getLikesCountView().text =
            viewModel.formatLikeCount(rootView.context)
        // Lazily create the like animations, then play them on the like view
        if (likeView.pulseAnimation == null) {
            likeView.pulseAnimation = AnimationFactory.createPulseAnimation(100L)
            likeView.pulseAnimation.fillAfter = true
            likeView.pulseAnimation.setAnimationListener(LikePulseListener(likeView))
        }
        if (likeView.fadeAnimation == null) {
            likeView.fadeAnimation = AnimationFactory.createFadeAnimation(0f, 300L)
            likeView.fadeAnimation.setAnimationListener(LikeFadeListener(likeView))
            likeView.fadeAnimation.fillAfter = true
        }
        // Calling start again on each showLikes replays the same shared animations; fillAfter
        // keeps their last frame once they finish.
        likeView.binding.pulseImage.startAnimation(likeView.pulseAnimation)
        likeView.binding.fadeImage.startAnimation(likeView.fadeAnimation)
        val isSingleLike = (post.likeCount == 1) && (post.status == 0)

        // A null liked-by list becomes empty, so the avatars view always gets a non-null list.
        val likedBy = viewModel.isLikedBy ?: emptyList()

        if (isSingleLike) {
            // Bottom buttons is moving with the likesCount
            getAvatarsView().setAvatars(likedBy)
            // The target is likeCommentText's current height, which is 0 if that view has not been
            // laid out yet.
            val finalTopMargin = likeCommentText.height
            // The fade lasts 400 ms, longer than the 250 ms height animation, so the views finish
            // appearing after the area has grown.
            fadeLikeViews(LAYOUT_ANIMATION_HEIGHT_MS + AVATAR_ANIMATION_DELAY_MS, true)
            // The cast throws ClassCastException if bottomButtons is not a ConstraintLayout.
            animateLayoutHeight(bottomButtons as ConstraintLayout, 0, finalTopMargin, 250L)
        } else if (post.likeCount <= LIKES_MAX) {
            getAvatarsView().loadAvatars(likedBy, true)
            getAvatarsView().isVisible = true

            // Runs only when the avatars view has a last avatar; otherwise only the text and
            // visibility set above apply.
            getAvatarsView().lastAvatar?.let {
                val lastAvatarView = it
                // Hidden first, so the new avatar is not drawn at full size before the pop-in
                // below starts.
                lastAvatarView.visibility = View.INVISIBLE

                // If first like only show the avatar and hide the like count
                getLikesCountView().setVisibleOrInvisible(viewModel.likesCount > 1)

                // Posted to the view's message queue so it runs after the current pass, when width
                // and height are set for the scale pivot.
                getAvatarsView().post {
                    lastAvatarView.alpha = 0f
                    lastAvatarView.isVisible = true
                    val animationSetInner = AnimationSet(false)
                    // Scales from 0 to 1 on both axes around the avatar's center; for example, a
                    // 40 px avatar pivots at (20, 20).
                    val scaleAnimation: Animation = ScaleAnimation(
                        0f,
                        1f,
                        0f,
                        1f,
                        lastAvatarView.width.toFloat() / 2,
                        lastAvatarView.height.toFloat() / 2
                    )
                    val fadeAnimation: Animation = AlphaAnimation(0f, 1f)
                    animationSetInner.addAnimation(scaleAnimation)
                    animationSetInner.addAnimation(fadeAnimation)
                    animationSetInner.duration = 300L
                    // A tension of 3 makes the avatar grow past full size before it settles.
                    animationSetInner.interpolator = OvershootInterpolator(3f)
                    lastAvatarView.startAnimation(animationSetInner)
                    // A view animation's alpha multiplies the view's own alpha, so the view is set
                    // back to 1 at once and the AlphaAnimation alone drives the fade-in.
                    lastAvatarView.alpha = 1f
                }
            }
        }
    }

    /**
     * Changes the alpha (visibility) of views when liking.
     * @param duration to intended change visibility state.
     * @param showViews decides to hide views or make them visible.
     */
    fun fadeLikeViews(duration: Long, showViews: Boolean) {
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AnimationInterpolators.STANDARD
        animatorSet.duration = duration
        animatorSet.playTogether(
            getLikesCountView().fadeIn(showViews),
            getAvatarsView().fadeIn(showViews)
        )
        // The end listener clears both views' animations and sets them to alpha 1, including when
        // showViews is false.
        animatorSet.addListener(LikeAnimationEndListener(this))
        animatorSet.start()
    }

    fun animateLayoutHeight(layout: ConstraintLayout, fromHeight: Int, toHeight: Int, duration: Long) {
        // Cancelling first keeps two animators from driving a layout at once; only the latest
        // animator is kept, even when it runs on a different layout.
        if (layoutAnimator != null) {
            layoutAnimator?.cancel()
        }

        val heightAnimator =
            ValueAnimator.ofInt(fromHeight, toHeight)
        heightAnimator.addUpdateListener(
            MultiAnimatorListener(
                layout,
                0
            )
        )
        heightAnimator.duration = duration
        heightAnimator.start()
        layoutAnimator = heightAnimator
    }


    // todo simplify this, really hard to follow.
    fun refreshLikes(
        post: PostModel,
        viewModel: PostViewModel
    ) {
        // The like button fades out whatever the new count is.
        likeView.fadeOut()
        // For example, likeCount 0 with status 0 collapses the section, while likeCount 0 with
        // another status takes the else branch and leaves the count text unchanged.
        val hideBottom = (post.likeCount == 0) && (post.status == 0)
        if (hideBottom) {
            // Hides the count and avatars over 250 ms while bottomButtons animates from its
            // current top margin down to 0 over 300 ms.
            fadeLikeViews(250, false)
            val layoutParams = bottomButtons.layoutParams as ConstraintLayout.LayoutParams
            animateLayoutHeight(bottomButtons as ConstraintLayout, layoutParams.topMargin, 0, 300)
        } else {
            // The text is only updated for a positive count, so a count of zero keeps the previous
            // text.
            if (post.likeCount > 0) {
                getLikesCountView().text = viewModel.formatLikeCount(rootView.context)
            }

            // Nothing is animated if the avatars view has no last avatar.
            getAvatarsView().lastAvatar?.let { lastAvatarView ->
                val transition = TransitionSet()
                // Fades the current last avatar out over NEW_AVATAR_ANIMATION_MS.
                val avatarFadeIn = Fade(Fade.OUT)
                avatarFadeIn.addTarget(lastAvatarView)
                avatarFadeIn.duration = NEW_AVATAR_ANIMATION_MS
                transition.addTransition(avatarFadeIn)

                // After 100 ms, moves the avatar row and the count to their new bounds over 300
                // ms.
                val moveOthersLeft = ChangeBounds()
                moveOthersLeft.addTarget(getAvatarsView())
                moveOthersLeft.addTarget(getLikesCountView())
                moveOthersLeft.startDelay = 100
                moveOthersLeft.duration = 300
                moveOthersLeft.interpolator = FastOutSlowInInterpolator()
                transition.addTransition(moveOthersLeft)

                // True when the view model reports zero likes.
                val isFirstLike = viewModel.likesCount == 0

                if (isFirstLike) {
                    val moveLabelRight = Fade(Fade.OUT)
                    moveLabelRight.addTarget(getLikesCountView())
                    moveLabelRight.startDelay = AVATAR_ANIMATION_DELAY_MS
                    moveLabelRight.duration = NEW_AVATAR_ANIMATION_MS
                    moveLabelRight.interpolator = FastOutSlowInInterpolator()
                    transition.addTransition(moveLabelRight)
                }

                // This must come before the changes below: TransitionManager captures the start
                // state now and animates to the state left by setAvatars and the visibility
                // changes, within the count's parent.
                TransitionManager.beginDelayedTransition(getLikesCountView().parent as ViewGroup, transition)

                getAvatarsView().setAvatars(viewModel.isLikedBy ?: emptyList())

                // With no likes left, both views end INVISIBLE, so they keep their layout space
                // while the fade runs.
                if (isFirstLike) {
                    getAvatarsView().visibility = View.INVISIBLE
                    getLikesCountView().visibility = View.INVISIBLE
                }
            }
        }
    }

}

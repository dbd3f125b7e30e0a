/*
 * Fades and slides a DailyPledgeConfirmSceneFragment's content into place and forwards the outcome
 * to an AnimationCallback. content is first made transparent. One ObjectAnimator then moves
 * translationY to 0 and alpha to 1 over 500 ms.
 */
package app.congrat.layerscene

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import co.sylavik.shared.Ln

internal class EnterAnimationListener(private val callback: AnimationCallback) :
    AnimatorListenerAdapter() {
    /**
     * On cancel, an Animator reports onAnimationCancel and then onAnimationEnd, so onCancelled is
     * followed by onFinished.
     */
    override fun onAnimationCancel(animation: Animator) {
        callback.onCancelled()
    }

    override fun onAnimationEnd(animation: Animator) {
        Ln.i("DailyPledgeConfirmSceneFragment", "after beginDelayedTransition")
        callback.onFinished()
    }
}

fun enterSceneWithAnimation(
    fragment: DailyPledgeConfirmSceneFragment, callback: AnimationCallback
) = with(fragment.binding) {

    content.alpha = 0f

    val translationY = PropertyValuesHolder.ofFloat(
        View.TRANSLATION_Y,
        0f
    )
    val alpha = PropertyValuesHolder.ofFloat(
        View.ALPHA, 1f
    )
    ObjectAnimator.ofPropertyValuesHolder(content, translationY, alpha).apply {
        duration = 500L
        startDelay = 0L
        interpolator = SceneBaseFragment.SLIDE_INTERPOLATOR
        start()
        // The listener is attached after start(), which works because cancel and end are reported
        // on later frames.
        addListener(EnterAnimationListener(callback))
    }
}

/*
 * When the hide animation ends, this hides the photo container, clears this listener from the
 * container's animator and drops the shown bitmap.
 */
package app.feed.createpost

import android.animation.Animator
import android.view.View
import app.ui.util.RevealAnimations
import co.sylavik.app.ui.screen.feed.createpost.CreatePostFragment

class AnimatorEndListener internal constructor(private val fragment: CreatePostFragment) : RevealAnimations.NoOpAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.photoContainer!!.setVisibility(View.GONE)
        fragment.binding.photoContainer!!.animate().setListener(null)
        fragment.binding.photoImage!!.setImageBitmap(null)
    }
}

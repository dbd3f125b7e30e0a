/*
 * Completes a title fade-out started by animateHeaderChange: it sets the new action bar title,
 * records it as currentTitle, then fades the title view back in.
 */
package loginscreen

import android.animation.Animator
import app.ui.util.RevealAnimations

internal class TitleListener(val owner: LoginBaseActivity, val title: String) : RevealAnimations.NoOpAnimatorListener() { override fun onAnimationEnd(animation: Animator) {
    val activity = owner
    val newTitle = title
    val actionBar = activity.supportActionBar!!
    actionBar.setTitle(newTitle)
    activity.currentTitle = newTitle
    val titleView = activity.titleView!!
    activity.showView(titleView)
}
}

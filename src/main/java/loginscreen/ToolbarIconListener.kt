/*
 * Completes a nav button fade-out started by animateHeaderChange. It first records the icon as
 * lastIconRes. With an icon, it sets the icon, applies the theme start inset and fades the button
 * back in. With -1, it removes the icon.
 */
package loginscreen

import android.animation.Animator
import app.ui.util.RevealAnimations

internal class ToolbarIconListener(val owner: LoginBaseActivity, val iconRes: Int) : RevealAnimations.NoOpAnimatorListener() { override fun onAnimationEnd(animation: Animator) {
    val activity = owner
    val icon = iconRes
    activity.lastIconRes = icon
    // -1 means the toolbar shows no navigation icon
    if (icon != -1) {
        activity.toolbar.setNavigationIcon(icon)
        val toolbar = activity.toolbar
        val insetStart = activity.navInsetStart.value
        val insetEnd = activity.toolbar.contentInsetEnd
        toolbar.setContentInsetsRelative(insetStart, insetEnd)
        val navButton = activity.navButton!!
        activity.showView(navButton)
    } else {
        val toolbar = activity.toolbar
        // With no icon, the start inset comes from the keyline_1 dimension; the end inset stays as
        // it is.
        val insetStart = activity.navInsetEnd.value
        val insetEnd = activity.toolbar.contentInsetEnd
        toolbar.setContentInsetsRelative(insetStart, insetEnd)
        activity.toolbar.setNavigationIcon(null)
    }
}
}

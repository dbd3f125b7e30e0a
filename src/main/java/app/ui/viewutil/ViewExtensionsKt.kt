/*
 * Provides Kotlin extensions for views: waiting for a first layout, bounce scale animations that
 * hide or show a view, fade animators, visibility checks and setters, and a themed text colour.
 * The JvmName fixes the facade class name that Java callers see.
 */
@file:JvmName("ViewExtensionsKt")

package app.ui.viewutil

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

import app.ui.util.ColorUtils

// Shared interpolator for the scale animations
private val bounceInterpolator = BounceInterpolator()

/**
 * Runs the callback at once if the view already has a measured width. Otherwise it registers a
 * ViewLayoutCallbackListener, which fires on the first global layout with a nonzero width and then
 * removes itself.
 */
fun ComposeView.whenLaidOut(callback: (View) -> Unit) {
    if (measuredWidth > 0)
        callback(this)
    else {
        val listener = ViewLayoutCallbackListener(this, callback)
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}

/**
 * Shrinks the view to zero over 200ms and sets it to GONE at the end. setListener replaces any
 * listener that an earlier scaleUp left on the same animator.
 */
fun View.scaleDown() {
    animate()
        .scaleX(0f)
        .scaleY(0f)
        .setInterpolator(bounceInterpolator)
        .setDuration(200)
        .setListener(HideOnAnimationEndListener(this))
}

/**
 * The view is made VISIBLE when the animation starts, so a view hidden by scaleDown reappears
 * before it grows back to full size over 500ms.
 */
fun View.scaleUp() {
    animate()
        .scaleX(1f)
        .scaleY(1f)
        .setInterpolator(bounceInterpolator)
        .setDuration(500)
        .setListener(ShowOnAnimationStartListener(this))
}

/**
 * Returns an animator that has not been started, so the caller must start it. Passing false
 * returns the fade-out animator instead.
 */
fun View.fadeIn(state: Boolean): ObjectAnimator =
    if (state) ObjectAnimator
        .ofFloat(this, View.ALPHA, 0f, 1f)
    else this.fadeOut()

fun View.fadeOut(): ObjectAnimator =
    ObjectAnimator
        .ofFloat(this, View.ALPHA, 1f, 0f)

fun View.getConstraintLayoutParams(): ConstraintLayout.LayoutParams =
    this.layoutParams as ConstraintLayout.LayoutParams


/**
 * A null receiver gives false rather than throwing.
 */
fun View?.isAttached(): Boolean =
    this?.let { ViewCompat.isAttachedToWindow(it) } ?: false

fun View.isVisible() =
    visibility == View.VISIBLE

/**
 * Walks up the parent chain. Any view that is not VISIBLE gives false. Reaching the container
 * returns the container's own visibility without looking above it. Running out of View parents
 * returns true.
 */
fun View.isEffectivelyVisible(container: View?): Boolean =
    when {
        visibility != View.VISIBLE -> false
        parent == container && container != null -> container.isVisible()
        parent is View -> (parent as View).isEffectivelyVisible(container)
        else -> true
    }

fun TextView.setThemedTextColor(name: String?, background: Int) {
    setTextColor(
        ColorUtils.resolveColor(
            context,
            name,
            background
        )
    )
}

/**
 * GONE frees the view's layout space, while setVisibleOrInvisible below uses INVISIBLE, which
 * keeps that space.
 */
fun View.setVisibleOrGone(state: Boolean) {
    visibility = if (state) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(state: Boolean) {
    visibility = if (state) View.VISIBLE else View.INVISIBLE
}

/*
 * Builds staggered enter transitions for scene views and gives suspend helpers that wait for
 * layout. createSceneTransition gives each argument its own start delay and, through
 * addTransitions, attaches fade, bounds and transform transitions to every target view. A group
 * adds each of its views with the same delay. awaitLayout and awaitImageHeight return at once when
 * the view is ready, and otherwise suspend until a global layout listener sees it ready.
 */
package app.congrat.layerscene

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Each view (or group of views) starts componentDelayMs after the previous one.
fun createSceneTransition(durationMs: Long, componentDelayMs: Long, componentInterpolator: android.animation.TimeInterpolator, vararg views: Any): androidx.transition.TransitionSet {
    com.google.common.base.Preconditions.checkArgument(views.isNotEmpty(), "You must provide at least one View (or AnimationGroup) for Transition")

    val transitionSet = androidx.transition.TransitionSet()
    // Children run together, so the stagger comes only from each child's start delay and not from
    // sequencing.
    transitionSet.setOrdering(androidx.transition.TransitionSet.ORDERING_TOGETHER)

    views.asList().forEachIndexed { i, view ->
        val delay = i * componentDelayMs

        // The group case is checked before View, and any other argument type fails with an error.
        when (view) {
            is StreakProgressGroup -> view.views.forEach { transitionSet.addTransitions(it, delay, durationMs, componentInterpolator) }
            is View -> transitionSet.addTransitions(view, delay, durationMs, componentInterpolator)
            else -> error("Unhandled type: ${view.javaClass.canonicalName}")
        }
    }

    return transitionSet
}

/**
 * Same timing on all three, so opacity, bounds and transform changes such as translation animate
 * as one motion.
 */
fun androidx.transition.TransitionSet.addTransitions(view: View, delay: Long, duration: Long, interpolator: android.animation.TimeInterpolator) {

    val firstTransition = androidx.transition.Fade().apply {
        addTarget(view)
        setStartDelay(delay)
        setDuration(duration)
        setInterpolator(interpolator)
    }
    addTransition(firstTransition)

    val secondTransition = androidx.transition.ChangeBounds().apply {
        addTarget(view)
        setStartDelay(delay)
        setDuration(duration)
        setInterpolator(interpolator)
    }
    addTransition(secondTransition)

    val thirdTransition = androidx.transition.ChangeTransform().apply {
        addTarget(view)
        setStartDelay(delay)
        setDuration(duration)
        setInterpolator(interpolator)
    }
    addTransition(thirdTransition)
}

suspend fun View.awaitLayout() {
    // Already laid out means no further layout pass may come, so waiting for one could suspend
    // forever.
    if (this.isLaidOut) {
        return
    }

    suspendCoroutine<Unit> {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isLaidOut) {
                    // Removing first ensures the continuation is resumed once, since resuming it
                    // twice throws.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    it.resume(Unit)
                }
            }
        })
    }
}

suspend fun ImageView.awaitImageHeight() {
    if (this.height != 0) {
        return
    }

    suspendCoroutine<Unit> {
        // The listener resumes only once the height becomes nonzero.
        viewTreeObserver.addOnGlobalLayoutListener(HeightReadyListener(this, it))
    }
}

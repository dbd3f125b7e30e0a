/*
 * Drives a snapping fling one animation frame at a time. Each tick scrolls by the change in the
 * animated value and stores the new value and velocity in the shared refs. It then cancels the
 * animation in four cases: scrolling stalls, no snapped item can be found, a reversed layout
 * reaches the target, or shouldContinueFling returns true.
 */
package snapper

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ScrollScope

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class FlingDecayAnimationHandler(
    val previousValue: Ref.FloatRef,
    val scrollState: ScrollScope,
    val velocityHolder: Ref.FloatRef,
    val behavior: SnapperFlingBehavior,
    val reverseLayout: Boolean,
    val targetIndex: Int,
) : (AnimationScope<Float, *>) -> Unit {
    override fun invoke(t: AnimationScope<Float, *>) {
        val delta = t.value - previousValue.element
        val consumed = scrollState.scrollBy(delta)
        // Updating previousValue every frame keeps the next delta to one step only. velocityHolder
        // keeps the latest velocity readable after the animation stops.
        previousValue.element = t.value
        velocityHolder.element = t.velocity
        // avoid rounding errors and stop if anything is unconsumed
        if (abs(delta - consumed) > 0.5f) t.cancelAnimation()
        // check if we have reached the target
        val snappedItem = behavior.snapperState.currentSnapItem() ?: run {
            t.cancelAnimation() // If you cannot find the current snapped item, stop the fling
            return
        }

        if (t.isRunning && reverseLayout) {
            // In a reversed layout, motion with positive velocity stops once targetIndex - 1 is
            // snapped, and motion with negative velocity stops at targetIndex itself.
            if (t.velocity > 0 && snappedItem.index() == targetIndex - 1) {
                t.cancelAnimation()
            } else if (t.velocity < 0 && snappedItem.index() == targetIndex) {
                t.cancelAnimation()
            }
        }

        // Skipped if an earlier check already cancelled. The scroll function is passed in so that
        // shouldContinueFling can scroll through the same scope.
        if (t.isRunning && behavior.shouldContinueFling(
                t,
                snappedItem,
                targetIndex,
                ScrollByReference(scrollState)
            )
        ) {
            t.cancelAnimation()
            return
        }
    }
}

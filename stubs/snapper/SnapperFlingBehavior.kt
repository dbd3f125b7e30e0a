package snapper

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

/**
 * Stand-in for the Snapper library's fling behaviour (not served): a fling that decays towards the item picked by [snapperState] and then springs it onto its snap
 * offset.
 */
class SnapperFlingBehavior(
    val snapperState: SnapperLayoutInfo,
    private val decayAnimationSpec: DecayAnimationSpec<Float>,
    private val springAnimationSpec: AnimationSpec<Float> = spring(),
    private val reverseLayout: Boolean = false,
) : FlingBehavior {

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        if (snapperState.currentSnapItem() == null) return initialVelocity
        if (initialVelocity > 0 && !snapperState.canScrollForward() ||
            initialVelocity < 0 && !snapperState.canScrollBackward()
        ) return initialVelocity
        val targetIndex = snapperState.flingTargetIndex(initialVelocity, Float.MAX_VALUE, decayAnimationSpec)
        if (targetIndex < 0) return initialVelocity

        val previousValue = Ref.FloatRef()
        val velocity = Ref.FloatRef().apply { element = initialVelocity }
        AnimationState(0f, initialVelocity).animateDecay(
            decayAnimationSpec,
            block = FlingDecayAnimationHandler(previousValue, this, velocity, this@SnapperFlingBehavior, reverseLayout, targetIndex)
        )

        // Spring the target onto its snap offset from wherever the decay left it.
        val offset = snapperState.offsetForIndex(targetIndex)
        if (offset != 0) {
            previousValue.element = 0f
            AnimationState(0f, velocity.element).animateTo(offset.toFloat(), springAnimationSpec) {
                scrollBy(value - previousValue.element)
                previousValue.element = value
                velocity.element = this.velocity
            }
        }
        snapperState.onScrollFinished()
        return 0f
    }

    /**
     * True once the decay has carried the target item past its snap offset; the overshoot is
     * scrolled back so the fling can end on the target.
     */
    fun shouldContinueFling(
        scope: AnimationScope<Float, *>,
        snappedItem: SnapperLayoutItemInfo,
        targetIndex: Int,
        scrollBy: (Float) -> Float,
    ): Boolean {
        if (snappedItem.index() != targetIndex) return false
        val offset = snapperState.offsetForIndex(targetIndex)
        if (scope.velocity > 0 && offset <= 0 || scope.velocity < 0 && offset >= 0) {
            scrollBy(offset.toFloat())
            return true
        }
        return false
    }
}

/*
 * Abstract layout description that a snapping fling queries; subclasses give item positions and
 * sizes in pixels and the scroll limits of a concrete list.
 */
package snapper

import androidx.compose.animation.core.DecayAnimationSpec

/**
 * What a snapping fling needs to know about the list it scrolls.
 */
abstract class SnapperLayoutInfo {
    abstract fun totalItemCount(): Int

    abstract fun currentSnapItem(): SnapperLayoutItemInfo?

    abstract fun viewportSize(): Int

    abstract fun canScrollForward(): Boolean

    abstract fun canScrollBackward(): Boolean

    abstract fun onScrollFinished()

    abstract fun offsetForIndex(index: Int): Int

    /**
     * Returns the index that a fling at this velocity, from this offset, under this decay spec
     * should settle on.
     */
    abstract fun flingTargetIndex(
        initialVelocity: Float,
        startingOffset: Float,
        decayAnimationSpec: DecayAnimationSpec<Float>
    ): Int
}

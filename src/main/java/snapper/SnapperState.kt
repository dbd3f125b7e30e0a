/*
 * Computes snapping geometry for a LazyList from the list's current layout info. The current snap
 * item is derived state: the last visible item whose offset is at or before the snap offset given
 * by snapOffsetForItem. offsetForIndex measures how far an item sits from its snap position. It
 * uses the item itself when visible, and otherwise extrapolates from the snap item using
 * averageItemSize. flingTargetIndex combines these measurements with a decay spec to pick the
 * index a fling should settle on.
 */
package snapper

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.runtime.derivedStateOf
import androidx.compose.foundation.lazy.LazyListState
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class SnapperState(
    val lazyListState: LazyListState,
    val snapOffsetForItem: (SnapperLayoutInfo, SnapperLayoutItemInfo) -> Int
) : SnapperLayoutInfo() {
    override fun totalItemCount(): Int = lazyListState.layoutInfo.totalItemsCount

    override fun currentSnapItem(): SnapperLayoutItemInfo? {
        // Reading the derived state recomputes it only when the layout info it depends on changes.
        return currentItem.value as SnapperLayoutItemInfo?
    }

    override fun viewportSize(): Int = lazyListState.layoutInfo.viewportEndOffset - lazyListState.layoutInfo.viewportStartOffset

    override fun canScrollForward(): Boolean {
        with(lazyListState.layoutInfo) {
            val itemInfo = visibleItemsInfo.lastOrNull() ?: return false
            // If any item follows the last visible one, more content exists. Otherwise the last
            // item's end must extend beyond the viewport size.
            if (itemInfo.index < totalItemsCount - 1) return true
            val distanceToStart = itemInfo.offset
            val distanceToEnd = distanceToStart + itemInfo.size
            return distanceToEnd > viewportSize()
        }
    }

    override fun canScrollBackward(): Boolean {
        with(lazyListState.layoutInfo) {
            val itemInfo = visibleItemsInfo.firstOrNull() ?: return false
            // True if an earlier item exists, or if the first visible item is partly scrolled off
            // the start.
            return itemInfo.index > 0 || itemInfo.offset < 0
        }
    }

    override fun onScrollFinished() {
    }

    // Last visible item whose offset is at or before its snap offset
    private val currentItem = derivedStateOf {
        lazyListState.layoutInfo.visibleItemsInfo.asSequence()
            .map(LazyItemInfoMapper)
            .lastOrNull { it.offset() <= snapOffsetForItem(this, it).toInt() }
    }

    override fun offsetForIndex(index: Int): Int {
        val searchedItem = lazyListState.layoutInfo.visibleItemsInfo.asSequence()
            .map(LazyItemInfoMapper)
            .firstOrNull { it.index() == index }
        // For a visible item, the result is its exact distance from its snap position: 0 when
        // snapped, positive when further along.
        if (searchedItem != null) {
            return searchedItem.offset() - snapOffsetForItem(
                this,
                searchedItem
            ).toInt()
        }

        // If the index is off screen and nothing is snapped, the result is 0.
        val currentSnapItem = currentSnapItem() ?: return 0

        // The position is estimated from the snap item. For example, with the snap item at index
        // 3, offset 10, average size 100, snap offset 0 and index 5, the result is 10 + 200 - 0 =
        // 210.
        val itemsDiff = index - currentSnapItem.index()
        val distance = itemsDiff * averageItemSize()
        val currentItemPosition =
            currentSnapItem.offset() + distance.roundToInt()

        return currentItemPosition - snapOffsetForItem(
            this,
            currentSnapItem
        ).toInt()
    }

    override fun flingTargetIndex(
        initialVelocity: Float,
        startingOffset: Float,
        decayAnimationSpec: DecayAnimationSpec<Float>
    ): Int {
        // Returns -1 when nothing is snapped. A non-positive average size cannot turn distances
        // into item counts, so the current index is kept.
        val currentItem = currentSnapItem() ?: return -1
        if (averageItemSize() <= 0) return currentItem.index()

        val itemOffset = offsetForIndex(currentItem.index())
        val itemOffsetForward = offsetForIndex(currentItem.index() + 1)
        val absDelta = abs(initialVelocity)

        // A near-zero velocity settles on whichever of the current or next item is closer to its
        // snap position. For example, offsets -30 and 70 choose the current item.
        if (absDelta < 0.5f) {
            val targetIndex = if (abs(itemOffset) < abs(itemOffsetForward)) {
                currentItem.index()
            } else {
                currentItem.index() + 1
            }
            return targetIndex.coerceIn(0, lazyListState.layoutInfo.totalItemsCount - 1)
        }
        // The natural decay distance is clamped to at most startingOffset in either direction.
        val flingDistance = decayAnimationSpec.calculateTargetValue(0f, initialVelocity).coerceIn(-startingOffset, startingOffset)
        val flingOffset = if (initialVelocity < 0) {
            itemOffsetForward + flingDistance
        } else {
            itemOffset + flingDistance
        }.takeIf { if (initialVelocity < 0) !(it > 0) else !(it < 0) } ?: 0f

        // Converts the offset difference into items. For example, itemOffset 20, flingOffset 320
        // and average 100 give 3.2 - 0.2 = 3, so the target is the current index + 3. The index is
        // then clamped into the list.
        val indexFling = flingOffset / averageItemSize().toDouble() - itemOffset / averageItemSize().toDouble()
        return (currentItem.index() + indexFling.roundToInt()).coerceIn(
            0,
            lazyListState.layoutInfo.totalItemsCount - 1
        )
    }

    /**
     * Returns -1 when there are no visible items or the span is zero. flingTargetIndex treats any
     * value at or below 0 as unusable.
     */
    fun averageItemSize(): Float {
        val itemInfo = lazyListState.layoutInfo.visibleItemsInfo
        if (itemInfo.isEmpty()) return -1f // Use a default value when there's no item info
        val lowestItem =
            itemInfo.minByOrNull { it.offset }
                ?: return -1f // If no lowest item is found, use the default value
        val highestItem =
            itemInfo.maxByOrNull { it.offset + it.size }
                ?: return -1f // If no highest item is found, use the default value

        // The span runs from the smallest visible offset to the largest visible item end.
        val distanceBetweenItems =
            max(lowestItem.offset + lowestItem.size, highestItem.offset + highestItem.size) - min(
                lowestItem.offset,
                highestItem.offset
            )

        if (distanceBetweenItems == 0) return -1f
        // If there's only one item, then there's no spacing placed before the first item.
        // Therefore, by assigning a value of 0 to this variable, we can avoid
        // adding any spacing value to the distance between items.
        val spacingCount = with(lazyListState.layoutInfo.visibleItemsInfo) {
            if (size < 2) {
                0
            } else {
                // Takes the gap between the first two visible items as the spacing for the whole
                // list.
                this[1].offset - (this[0].offset + this[0].size)
            }
        }
        // For example, three items of size 100 at offsets 0, 110 and 220 give a span of 320 and a
        // gap of 10, so (320 + 10) / 3 = 110, which is the item size plus the spacing.
        return (distanceBetweenItems + spacingCount) / itemInfo.size.toFloat()
    }
}

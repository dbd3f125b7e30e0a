/*
 * Describes where an avatar and its speech bubble sit relative to a target view's rectangle, and
 * builds those positions per card type. BubblePositionFactory reads the rectangle's left, top,
 * width and height and derives the avatar's origin from them. It uses fixed sizes and bubble
 * offsets chosen by the card's ordinal. PositionImpl and TargetViewRect compare their coordinates
 * through Dp wrappers and print them as Dp values.
 */
package app.privolin

import app.ui.model.CardType
import androidx.compose.ui.unit.Dp

abstract class PrivoLinPosition {

    abstract val avatarX: Float
    abstract val avatarY: Float
    abstract val avatarWidth: Float
    abstract val avatarHeight: Float
    abstract val bubbleOffsetX: Float
    abstract val bubbleOffsetY: Float
    abstract val targetViewRect: TargetViewRect

    class PositionImpl(
        override val avatarX: Float,
        override val avatarY: Float,
        override val avatarWidth: Float,
        override val avatarHeight: Float,
        override val bubbleOffsetX: Float,
        override val bubbleOffsetY: Float,
        override val targetViewRect: TargetViewRect
    ) : PrivoLinPosition() {

        /**
         * Equality wraps each coordinate in Dp before comparing and includes the target rectangle,
         * while hashCode hashes the raw Float fields.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PositionImpl) return false
            if (Dp(avatarX) != Dp(other.avatarX)) return false
            if (Dp(avatarY) != Dp(other.avatarY)) return false
            if (Dp(avatarWidth) != Dp(other.avatarWidth)) return false
            if (Dp(avatarHeight) != Dp(other.avatarHeight)) return false
            if (Dp(bubbleOffsetX) != Dp(other.bubbleOffsetX)) return false
            if (Dp(bubbleOffsetY) != Dp(other.bubbleOffsetY)) return false
            if (targetViewRect != other.targetViewRect) return false
            return true
        }

        override fun hashCode(): Int {
            var result = avatarX.hashCode()
            result = 31 * result + avatarY.hashCode()
            result = 31 * result + avatarWidth.hashCode()
            result = 31 * result + avatarHeight.hashCode()
            result = 31 * result + bubbleOffsetX.hashCode()
            result = 31 * result + bubbleOffsetY.hashCode()
            result = 31 * result + targetViewRect.hashCode()
            return result
        }

        override fun toString(): String {
            return "PrivoLinViewPositionImpl(avatarX=${Dp(avatarX)}, avatarY=${Dp(avatarY)}, avatarWidth=${Dp(avatarWidth)}, avatarHeight=${Dp(avatarHeight)}, bubbleOffsetX=${Dp(bubbleOffsetX)}, bubbleOffsetY=${Dp(bubbleOffsetY)}, targetViewRectDp=$targetViewRect)"
        }
    }

    object BubblePositionFactory {

        /**
         * Any ordinal not listed below gets the shared defaultPosition, which ignores the given
         * rectangle: it carries TargetViewRect.ZERO, a zero origin and an avatar height of 200
         * instead of 228.
         */
        fun forState(
            card: CardType,
            targetViewRect: TargetViewRect
        ): PositionImpl {
            val left = targetViewRect.left
            val top = targetViewRect.top
            val width = targetViewRect.width
            val height = targetViewRect.height
            // Positions are picked by the card type's ordinal
            return when (card.ordinal) {
                // Ordinals 0 and 3 share the default placement near the rectangle's top-right
                // corner.
                0, 3 -> createDefault(targetViewRect)
                // With left 10, top 20, width 300 and height 400, the avatar lands at x 10 + 300 -
                // 64 = 246 and y 20 + 400 - 12 - 228 = 180. Its 228-high box then ends 12 above
                // the rectangle's bottom at 420.
                1 -> PositionImpl(
                    avatarX = left + width - 64,
                    avatarY = top + height - 12 - 228F,
                    avatarWidth = 200F,
                    avatarHeight = 228F,
                    bubbleOffsetX = 80F,
                    bubbleOffsetY = 136F,
                    targetViewRect = targetViewRect
                )
                // For the same rectangle of 10, 20, 300 by 400, the avatar sits at x 190 and y
                // 290, overlapping the lower right part of the rectangle.
                11 -> PositionImpl(
                    avatarX = left + width - 120,
                    avatarY = top + height - 130,
                    avatarWidth = 200F,
                    avatarHeight = 228F,
                    bubbleOffsetX = 60F,
                    bubbleOffsetY = 100F,
                    targetViewRect = targetViewRect
                )
                // The avatar goes above and slightly left of the rectangle: with left 10 and top
                // 20 it lands at x -10 and y -170, so negative coordinates can occur.
                5 -> PositionImpl(
                    avatarX = left - 20,
                    avatarY = top - 190,
                    avatarWidth = 200F,
                    avatarHeight = 228F,
                    bubbleOffsetX = 60F,
                    bubbleOffsetY = 145F,
                    targetViewRect = targetViewRect
                )
                // Uses the same x as the default but starts 90 below the top instead of 8, with a
                // smaller vertical bubble offset of 110.
                4 -> PositionImpl(
                    avatarX = left + width - 120,
                    avatarY = top + 90,
                    avatarWidth = 200F,
                    avatarHeight = 228F,
                    bubbleOffsetX = 65F,
                    bubbleOffsetY = 110F,
                    targetViewRect = targetViewRect
                )
                else -> defaultPosition
            }
        }

        /**
         * With left 10, top 20 and width 300 this gives x 190 and y 28, with the bubble offset 65
         * across and 150 down.
         */
        private fun createDefault(targetViewRect: TargetViewRect) = PositionImpl(
            avatarX = targetViewRect.left + targetViewRect.width - 120,
            avatarY = targetViewRect.top + 8,
            avatarWidth = 200F,
            avatarHeight = 228F,
            bubbleOffsetX = 65F,
            bubbleOffsetY = 150F,
            targetViewRect = targetViewRect
        )
    }

    companion object {
        /**
         * A single instance created with the companion and returned for every unlisted ordinal.
         */
        private val defaultPosition = PositionImpl(
            avatarX = 0F,
            avatarY = 0F,
            avatarWidth = 200F,
            avatarHeight = 200F,
            bubbleOffsetX = 0F,
            bubbleOffsetY = 0F,
            targetViewRect = TargetViewRect.ZERO
        )
    }

    /**
     * Rectangle of the target view in the same units as the positions; equality compares each side
     * through Dp.
     */
    class TargetViewRect(
        val left: Float,
        val top: Float,
        val width: Float,
        val height: Float
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TargetViewRect) return false
            if (Dp(left) != Dp(other.left)) return false
            if (Dp(top) != Dp(other.top)) return false
            if (Dp(width) != Dp(other.width)) return false
            if (Dp(height) != Dp(other.height)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = left.hashCode()
            result = 31 * result + top.hashCode()
            result = 31 * result + width.hashCode()
            result = 31 * result + height.hashCode()
            return result
        }

        override fun toString(): String {
            return "TargetViewRectDp(left=${Dp(left)}, top=${Dp(top)}, width=${Dp(width)}, height=${Dp(height)})"
        }

        companion object {
            /**
             * The rectangle carried by the fallback position.
             */
            val ZERO = TargetViewRect(0F, 0F, 0F, 0F)
        }
    }
}

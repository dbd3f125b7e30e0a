package co.sylavik.app.ui.tutorialstep.home

import message.BubbleMessage
import app.ui.util.DimensionUtils
import kotlin.math.max
import kotlin.math.min

/**
 * Runs once and either shows the step content now or waits for a scroll on the top image wrapper.
 */
class TutorialViewPositioner(
    private val fragment: TutorialHomeStepController,
    private val targetDetail: TutorialTargetViewProvider.TargetViewDetail,
    private val step: BubbleMessage
) : Runnable {

    override fun run() {
        val composeOverlay = fragment.createComposeOverlay()

        // Empty content keeps the overlay blank until the visibility check below decides when the
        // step content appears.
        composeOverlay.setContent {}

        val todayWrapper = fragment.todayFragment.binding.topImageWrapper

        // If the target is not fully visible, the bound checks are skipped and the content waits
        // for a scroll.
        val highlightedViewFullyVisible = todayWrapper.isViewFullyVisible(targetDetail.view)
        val targetVisibleWithinSafeArea = if (highlightedViewFullyVisible) {
            val highlight = TutorialHomeStepController.buildHighlight(targetDetail.view, step)
            val highlightTop = todayWrapper.getRelativeTop(targetDetail.view)
            val highlightBottom = highlightTop + targetDetail.view.height
            var avatarTop = DimensionUtils.toPixels(highlight.avatarY)
            val avatarHeight = DimensionUtils.toPixels(highlight.avatarHeight)
            val avatarBottom: Int = avatarTop + avatarHeight
            val topOffset = fragment.todayFragment.topOffset
            // View.y includes translation, so wrapperBottom is the wrapper's current on-screen
            // bottom in its parent's coordinates.
            val wrapperBottom = todayWrapper.y + todayWrapper.height

            // top of target view highlight lower or equal to topOffset
            // avatarTop lower or equal to topOffset
            // bottom of avatar lower or equal to bottom of wrapper layout
            // bottom of target view highlight lower or equal to bottom of wrapper layout
            highlightTop >= topOffset
                && avatarTop >= topOffset
                && avatarBottom <= wrapperBottom
                && highlightBottom <= wrapperBottom
        } else false

        if (targetVisibleWithinSafeArea) {
            // The target is within the safe area: show the tutorial content immediately.
            composeOverlay.setContent {
                TutorialStepContent(fragment, targetDetail, step).invoke()
            }
        } else {
            // Otherwise the tutorial content is shown by a listener on the wrapper.
            val wrapper = fragment.todayFragment.binding.topImageWrapper
            val scrollListener = TutorialScrollListener(
                fragment, composeOverlay, targetDetail, step
            )
            // The listener is registered before alignTopImage, so a scroll caused by the alignment
            // also shows the content.
            wrapper.scrollListeners.add(scrollListener)

            /*
             * Calculate the minimum and maximum draggable values from the
             * relative positions of the avatar and the target view, then
             * align the top image within these limits.
             */
            val todayWrapper = this.fragment.todayFragment.binding.topImageWrapper
            val highlight = TutorialHomeStepController.buildHighlight(targetDetail.view, step)
            val highlightTop = todayWrapper.getRelativeTop(targetDetail.view)
            val highlightBottom = highlightTop + targetDetail.view.height
            val avatarTop = DimensionUtils.toPixels(highlight.avatarY)
            val avatarHeight = DimensionUtils.toPixels(highlight.avatarHeight)
            val avatarBottom: Int = avatarTop + avatarHeight
            // minDraggableValue is never above 0 and maxDraggableValue never below 0. For example,
            // avatar 200..260 and highlight 500..600 give min = -300 and max = 0.
            val minDraggableValue = min(0, avatarTop - highlightTop)
            val maxDraggableValue = max(0, avatarBottom - highlightBottom)
            fragment.todayFragment.binding.topImageWrapper.alignTopImage(targetDetail.view, minDraggableValue, maxDraggableValue)
        }
    }
}

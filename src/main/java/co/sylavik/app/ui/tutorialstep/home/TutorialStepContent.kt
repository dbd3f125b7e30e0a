/*
 * Compose content for one home tutorial bubble, used as the function that renders the overlay
 * view. Each composition builds dismiss and action callbacks bound to the controller and bubble.
 * It also computes the highlight from the target view's current screen position, looks up the
 * step's audio resource and renders a PrivoLinView with that state.
 */
package co.sylavik.app.ui.tutorialstep.home

import androidx.compose.runtime.Composable
import message.BubbleMessage
import app.privolin.AudioResources
import privolin.PrivoLinView
import app.privolin.PrivoLinViewState
import tutorialsteps.BubbleActionCallback
import tutorialsteps.BubbleDismissCallback

class TutorialStepContent(
    private val controller: TutorialHomeStepController,
    private val target: TutorialTargetViewProvider.TargetViewDetail,
    private val bubble: BubbleMessage
) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        run {
            // Without an image the step state is applied right away
            if (bubble.imageUrl.isNullOrBlank()) {
                TutorialHomeStepController.applyStepState(controller, bubble)
            }
            val onDismiss = BubbleDismissCallback(controller, bubble)
            val onAction = BubbleActionCallback(controller, bubble)
            val highlight = TutorialHomeStepController.buildHighlight(target.view, bubble)
            val audioResId = AudioResources.stepAudioResId(bubble)
            PrivoLinView.render(
                onDismiss,
                onAction,
                PrivoLinViewState(
                    bubble.imageUrl,
                    bubble.title,
                    highlight,
                    audioResId
                ),
                true
            )
        }
    }
}

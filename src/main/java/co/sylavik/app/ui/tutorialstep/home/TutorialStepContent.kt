package co.sylavik.app.ui.tutorialstep.home

import message.BubbleMessage
import n1.h_2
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
    Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, changed: Int) {
        // Rendering is bypassed only when the change flags masked with 11 equal 2 and composer.i()
        // is true.
        if ((changed and 11) == 2 && (composer.i())) {
            composer.D()
        } else {
            // Without an image the step state is applied right away
            if (bubble.imageUrl.isNullOrBlank()) {
                // This can run on every recomposition that reaches here. applyStepState tolerates
                // repeats.
                TutorialHomeStepController.applyStepState(controller, bubble)
            }
            val onDismiss = BubbleDismissCallback(controller, bubble)
            val onAction = BubbleActionCallback(controller, bubble)
            // The highlight uses the target view's screen position at the moment of composition.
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
                true,
                composer,
                0xC00
            )
        }
    }
}

/*
 * Waits for the first scroll of the top image wrapper, then renders the tutorial step into the
 * given compose view and unregisters itself so later scrolls do nothing.
 */
package co.sylavik.app.ui.tutorialstep.home

import androidx.compose.ui.platform.ComposeView
import co.sylavik.app.ui.views.TopImageRecyclerViewWrapper
import message.BubbleMessage

class TutorialScrollListener(
    private val fragment: TutorialHomeStepController,
    private val composeView: ComposeView,
    private val targetDetail: TutorialTargetViewProvider.TargetViewDetail,
    private val step: BubbleMessage
) : TopImageRecyclerViewWrapper.ScrollListener() {
    override fun onScrolled() {
        composeView.setContent {
            TutorialStepContent(fragment, targetDetail, step).invoke()
        }
        // prevent listen to listener anymore
        fragment.todayFragment.binding.topImageWrapper.scrollListeners.remove(this)
    }
}

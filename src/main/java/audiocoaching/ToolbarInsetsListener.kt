package audiocoaching

import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import toolbar.ToolbarUtils

/**
 * Top inset callback of the coaching screen's toolbar, which is drawn under the status bar: the
 * toolbar grows by the inset and pads its content down by it.
 */
class ToolbarInsetsListener(private val activity: CoachingAudioActivity) : (Int) -> Unit {
    override fun invoke(top: Int) {
        ToolbarUtils.applyToolbarInset(top, activity.binding.toolbarLayout.toolbar)
    }
}

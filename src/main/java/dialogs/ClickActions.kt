package dialogs

import android.view.View
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity

/**
 * A click on one of the coaching screen's controls, handed on by kind. Kind 8: the header's audio
 * button plays or pauses the coaching's audio.
 */
class ClickActions(private val activity: CoachingAudioActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            8 -> activity.audioController.togglePlayPause()
            else -> throw IllegalArgumentException("Unknown click action kind $kind")
        }
    }
}

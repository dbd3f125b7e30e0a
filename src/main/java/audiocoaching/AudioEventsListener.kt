package audiocoaching

import co.sylavik.app.R
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import co.sylavik.app.ui.views.AudioPlaybackController
import co.sylavik.app.ui.views.AudioPlaybackListener

/**
 * Playback events of the coaching screen's audio: they move the header's progress bar and button,
 * the options menu and the media notification, and report the listened time to the presenter
 * (which stops a non-premium listener at its free limit) and the completion.
 */
class AudioEventsListener(
    private val activity: CoachingAudioActivity,
    private val controller: AudioPlaybackController,
) : AudioPlaybackListener {

    override fun onCompleted() {
        showState(controller.durationMs, controller.durationMs, false)
        val coaching = activity.coachingModel ?: return
        activity.presenter.completeCoaching(coaching.uid(), coaching.subtitle(), coaching.type(), activity.source)
    }

    override fun onDurationKnown(durationMs: Int, positionMs: Int) {
        showState(positionMs, durationMs, true)
    }

    override fun onResumed(positionMs: Int) {
        showState(positionMs, controller.durationMs, true)
    }

    override fun onPause() {
        showState(controller.currentPosition, controller.durationMs, false)
    }

    override fun onStop() {
        showState(0, controller.durationMs, false)
    }

    override fun onVolumeUpdate(progress: Float, positionMs: Int, durationMs: Int) {
        activity.binding.coachingHeaderView.audioPlayerProgress.setPosition(durationMs.toLong(), positionMs.toLong(), !controller.paused)
        activity.updateNotificationProgress(positionMs, durationMs)
        val coaching = activity.coachingModel ?: return
        // The presenter counts in seconds, as the coaching's start position.
        activity.presenter.updateProgress(positionMs / 1000, durationMs / 1000, coaching.type())
    }

    private fun showState(positionMs: Int, durationMs: Int, playing: Boolean) {
        val header = activity.binding.coachingHeaderView
        header.audioPlayerProgress.setPosition(durationMs.toLong(), positionMs.toLong(), playing)
        header.audioPlayerButton.setImageResource(
            if (playing) R.drawable.ic_daily_coaching_pause else R.drawable.ic_daily_coaching_details_action_bar_play
        )
        activity.invalidateOptionsMenu()
        if (playing) {
            activity.updateNotificationProgress(positionMs, durationMs)
        } else {
            activity.coachingService?.let {
                it.notification?.progress = positionMs
                it.notification?.update(false)
                it.updateNotification()
            }
        }
    }
}

/*
 * Each seek updates the player, the controller's stored position, the header bar and the media
 * notification, so they all show the same position.
 */
package audiocoaching

import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import co.sylavik.app.ui.views.AudioPlayerProgressView

/**
 * The header progress bar's seeks: the coaching's player jumps to the dragged position.
 */
class PlayerEventListener(private val activity: CoachingAudioActivity) : AudioPlayerProgressView.Listener {
    override fun onSeek(positionInMs: Long) {
        val controller = activity.audioController
        val position = positionInMs.toInt()
        controller.player.seekTo(position)
        // AudioEventsListener.onPause redraws the header from currentPosition, so it must follow
        // the seek.
        controller.currentPosition = position
        activity.binding.coachingHeaderView.audioPlayerProgress.setPosition(
            controller.durationMs.toLong(), positionInMs, !controller.paused
        )
        activity.updateNotificationProgress(position, controller.durationMs)
    }
}

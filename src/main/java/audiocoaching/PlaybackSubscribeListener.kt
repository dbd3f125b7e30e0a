package audiocoaching

import app.tasks2.SubscribeCallback
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity

/**
 * The subscribe dialog shown when the free part of a coaching's audio is over: a purchase that
 * makes the user premium unlocks the coaching and plays on.
 */
open class PlaybackSubscribeListener(private val activity: CoachingAudioActivity) : SubscribeCallback() {
    override fun onSuccess(productId: String?, isPremium: Boolean) {
        if (isPremium) {
            activity.unlockContent()
            activity.audioController.resume()
        }
    }
}

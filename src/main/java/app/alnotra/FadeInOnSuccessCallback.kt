/*
 * Fades the intro content to full opacity over 300 ms once the image load reports success.
 */
package app.alnotra

import imaging.ImageCallbacks.ImageLoadCallback
import databinding.ActivityChallengeIntroActivityBinding

class FadeInOnSuccessCallback(private val binding: ActivityChallengeIntroActivityBinding) :
    ImageLoadCallback() {
    override fun onSuccess() {
        binding.content.animate().alpha(1f).setDuration(300L).start()
    }
}

/*
 * Runs when the download screen's image loads and fades the view in over 250 ms, but only for an
 * http or https background address that the owner's tracker does not report as valid.
 */
package app.onboarding2

import android.view.animation.AlphaAnimation
import android.widget.ImageView
import app.animation2.AnimationFactory
import imaging.ImageCallbacks.ImageLoadCallback
import co.sylavik.shared.data.DownloadScreenConfig

class DownloadImageSuccessListener(@JvmField val owner: OnboardingDownloadFragment,
        @JvmField val downloadConfig: DownloadScreenConfig,
        @JvmField val imageView: ImageView) : ImageLoadCallback() {

    override fun onSuccess() {
        val store = owner.tracker
        val backgroundImage = downloadConfig.backgroundImage
        var remote = backgroundImage.contains("http://") || backgroundImage.contains("https://")
        if (remote) {
            // For a remote address, a true isValid result turns the fade off.
            remote = !store.isValid(backgroundImage)
        }
        if (remote) {
            val animation: AlphaAnimation = AnimationFactory.createFadeIn(250L)
            imageView.startAnimation(animation)
        }
    }
}

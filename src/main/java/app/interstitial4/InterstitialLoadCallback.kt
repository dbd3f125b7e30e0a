/*
 * On Picasso image load success or failure, fires the fragment's pending timeout step at once
 * instead of waiting for it.
 */
package app.interstitial4

import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment
import com.squareup.picasso.Callback

class InterstitialLoadCallback(
    private val fragment: InterstitialLifeSumFragment
) : Callback.EmptyCallback() {
    override fun onSuccess() {
        // Removing it first keeps the handler from running it a second time; a null runnable means
        // nothing happens.
        fragment.adTimeoutRunnable?.let {
            fragment.mainHandler.removeCallbacks(it)
            it.run()
        }
    }

    override fun onError(e: Exception) {
        fragment.adTimeoutRunnable?.let {
            fragment.mainHandler.removeCallbacks(it)
            it.run()
        }
    }
}

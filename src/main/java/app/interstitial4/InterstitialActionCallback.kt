/*
 * Closes the interstitial through its callbacks when the Lottie load reports an error; success
 * does nothing.
 */
package app.interstitial4

import app.ui.lottie2.LottieListener
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumCallbacks

class InterstitialActionCallback(
    private val callback: InterstitialLifeSumCallbacks
) : LottieListener {
    override fun onSuccess() {
    }

    override fun onError() {
        callback.onClose()
    }
}

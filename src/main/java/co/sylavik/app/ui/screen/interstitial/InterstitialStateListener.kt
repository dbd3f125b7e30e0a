/*
 * When the reveal animation ends, it asks the fragment to close or continue.
 */
package co.sylavik.app.ui.screen.interstitial

import reveal.AnimationCallbacks

class InterstitialStateListener(
    val fragment: InterstitialLifeSumFragment,
) : AnimationCallbacks.Listener {

    override fun onAnimationEnd() {
        // The fragment's actionResultListener must hold an InterstitialLifeSumCallbacks, or this
        // cast throws.
        val callbacks = fragment.actionResultListener.value as InterstitialLifeSumCallbacks
        callbacks.fragment.closeOrContinue()
    }
}

package co.sylavik.app.ui.screen.interstitial

import reveal.AnimationCallbacks

/**
 * Closes the interstitial screen, or continues the onboarding, once the closing reveal has ended.
 */
class RevealEndListener(private val fragment: InterstitialLifeSumFragment) : AnimationCallbacks.RevealCallback {
    override fun onRevealStart() {
    }

    override fun onRevealEnd() {
        fragment.closeOrContinue()
    }
}

/*
 * Passes reveal events on to the interstitial fragment. A reveal closes the screen with the
 * animation only when the screen config asks for that, and a close request closes the screen at
 * once.
 */
package co.sylavik.app.ui.screen.interstitial

import android.view.View

import reveal.RevealCallbacks

import java.util.Optional

class InterstitialLifeSumCallbacks(
    val fragment: InterstitialLifeSumFragment,
) : RevealCallbacks {

    override fun onReveal() {
        if (fragment.screenConfig.value.isCloseOnAnimationCompleted) {
            val view: Optional<View> = Optional.empty()
            val backgroundColor = fragment.screenConfig.value.backgroundColor
            // A null or empty background colour becomes an empty Optional.
            val colorHex: Optional<String> = if (backgroundColor.isNullOrEmpty()) Optional.empty() else Optional.of(backgroundColor)
            fragment.revealAndClose(view, colorHex)
        }
    }

    override fun onClose() {
        fragment.closeScreen()
    }
}

/*
 * Routes a tapped item's deeplink to the fragment, falling back to the handler's own deeplink when
 * the item's one is not among the listed schemes.
 */
package app.interstitial4

import app.ui.interstitial.DeeplinkSchemes
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment

class DeeplinkHandler(
    private val fragment: InterstitialLifeSumFragment,
    private val deeplink: String?
) : (String) -> Unit {

    override fun invoke(itemDeeplink: String) {
        val deeplinkString = itemDeeplink.takeIf { DeeplinkSchemes.schemes.contains(it) }
        if (deeplinkString != null) {
            fragment.openDeeplinkApp(deeplinkString)
        } else if (deeplink?.startsWith("showRewardVideo/") == true) {
            fragment.showRewardVideo(deeplink)
        } else {
            fragment.continueWithDeeplink(deeplink)
        }
    }
}

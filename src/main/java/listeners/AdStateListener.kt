package listeners

import ads.AdProvider
import co.sylavik.app.ui.screen.interstitial.InterstitialLifeSumFragment

/**
 * Waits for the rewarded ad of an interstitial screen to close: once rewarded, the screen goes on
 * with its post-reward deeplink; without the reward it stays.
 */
class AdStateListener(private val fragment: InterstitialLifeSumFragment) : AdProvider.AdListener {
    override fun onAdClosed() {
        val provider = fragment.adProvider
        synchronized(provider.listeners) {
            provider.listeners.remove(this)
        }
        if (provider.isRewarded) {
            fragment.continueWithDeeplink(fragment.getScreenConfig().postRewardDeeplink)
        }
    }
}

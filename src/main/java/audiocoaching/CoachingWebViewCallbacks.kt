package audiocoaching

import android.webkit.WebView
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import web.BaseWebViewClient

/**
 * The coaching text's web view client: once the page is loaded the text takes the colour of the
 * user's premium state and fades in; links that are not web pages are app deeplinks and open in
 * the app.
 */
class CoachingWebViewCallbacks(
    private val activity: CoachingAudioActivity,
    private val pathSource: String?,
) : BaseWebViewClient(pathSource, false) {

    override fun onPageLoaded(webView: WebView, url: String) {
        activity.setWebViewTextColor(activity.userStorage.isPremium())
        activity.showContent()
    }

    override fun handleUrl(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false
        }
        activity.pauseAudio()
        activity.deepLinkLauncher.launchDeeplink(activity.deeplinkResolver.resolve(url))
        return true
    }
}

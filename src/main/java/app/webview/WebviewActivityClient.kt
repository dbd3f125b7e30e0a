/*
 * Drives a WebviewActivity's web view: a page start reveals it, and a main-frame error fades in
 * the offline layout. Every navigation goes to the deep link handler; if that declines, the URL
 * goes to supportNavigator and the activity finishes.
 */
package app.webview

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import co.thefab.mind.R
import co.sylavik.app.ui.screen.webview.WebviewActivity
import web.WebViewCallbacks

/**
 * WebView client that is connected to animations and offline screens
 */
class WebviewActivityClient(private val activity: WebviewActivity, category: String?) : WebViewCallbacks(category) {
    override fun onPageStarted(view: WebView, url: String) {
        activity.revealWebView()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Sub-resource errors are ignored, so one broken asset does not hide a working page.
        if (!request.isForMainFrame) return

        activity.webViewReady = true

        activity.binding.webView.alpha = 0f
        activity.binding.offline.offlineLayout
            .animate()
            .setStartDelay(300)
            .alpha(1f)
            .start()
        activity.binding.progressBar.visibility = View.INVISIBLE

        activity.binding.toolbar.menu
            .findItem(R.id.action_share)
            ?.isVisible = false
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (!activity.deepLinkHandler.process(url)) {
            activity.supportNavigator.openUrl(activity, url)
            activity.finish()
        }

        // Always true, so the web view never loads a navigated URL itself.
        return true
    }
}

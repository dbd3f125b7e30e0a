/*
 * Links a PayWebFragment's web view to its loading and offline views. Until content has loaded,
 * each page start hides both, and any error shows the web view. URL changes are reported to the
 * presenter, while the web view still loads them itself.
 */
package app.webview

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import co.sylavik.app.ui.screen.webview.PayWebFragment
import web.WebViewCallbacks

/**
 * WebView client that is connected to animations and offline screens
 */
class WebTabLoadingClient(private val host: PayWebFragment) : WebViewCallbacks() {
    override fun onPageStarted(view: WebView, url: String) {
        if (!host.contentLoaded) {
            host.binding.offline.offlineLayout.visibility = View.GONE
            host.binding.spinnerProgress.visibility = View.GONE
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        host.showWebView()
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        host.presenter.onUrlChanged(url)

        return false
    }
}

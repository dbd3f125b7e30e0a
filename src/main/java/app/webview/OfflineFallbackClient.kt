package app.webview

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import web.WebViewCallbacks

/**
 * WebView client to show offline fallback if error is received
 */
class OfflineFallbackClient(private val fragment: WebTabFragment) : WebViewCallbacks() {
    override fun onPageStarted(view: WebView, url: String) {
        fragment.pageLoaded = false
    }

    override fun onPageFinished(view: WebView, url: String) {
        fragment.pageLoaded = true

        fragment.currentUrl = url
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Errors while a page is still loading are ignored; only after one has finished does
        // onClose show the offline layout.
        if (fragment.pageLoaded) {
            fragment.onClose()
        }
    }
}

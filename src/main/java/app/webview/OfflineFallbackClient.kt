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
        // Only an error of the page itself while it is still loading shows the offline layout;
        // errors of its sub-resources, and errors after it has finished, are ignored.
        if (request.isForMainFrame && !fragment.pageLoaded) {
            fragment.onClose()
        }
    }
}

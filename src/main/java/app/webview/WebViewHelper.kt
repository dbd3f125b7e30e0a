package app.webview

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Sets up the screens' WebViews and loads their pages. configure blocks network loads for a page
 * held locally, hides the progress view once the page has loaded, and hands file chooser requests
 * to fileChooser (without one, the WebView declines them).
 */
class WebViewHelper {

    fun configure(
        blockNetworkLoads: Boolean,
        webView: WebView,
        progressView: View,
        fileChooser: ((WebChromeClient.FileChooserParams, ValueCallback<Array<Uri>>) -> Unit)?
    ) {
        webView.settings.blockNetworkLoads = blockNetworkLoads
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    progressView.visibility = View.GONE
                }
            }

            override fun onShowFileChooser(
                view: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                if (fileChooser == null) {
                    return false
                }
                fileChooser(fileChooserParams, filePathCallback)
                return true
            }
        }
    }

    fun loadUrl(webView: WebView, url: String) {
        webView.loadUrl(url)
    }
}

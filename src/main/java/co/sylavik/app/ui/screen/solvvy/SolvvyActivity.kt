/*
 * Shows a support web page in a WebView and connects it to native code. onCreate injects
 * dependencies, turns on JavaScript and DOM storage, and loads the support URL. When that page
 * starts loading, analytics user properties are written into window.solvvyConfig. When it
 * finishes, JS handler functions are defined that call two registered Kotlin objects, which either
 * finish the activity or finish it and open the general support screen. A network error on the
 * support URL, or any host lookup failure, closes the screen with a toast.
 */
package co.sylavik.app.ui.screen.solvvy

import reflect.FeatureFlags
import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import databinding.ActivitySolvvyBinding
import co.sylavik.app.R
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.shared.Ln
import app.di3.ApplicationComponent
import app.di3.ComponentLookup
import onboarding3.FilterPredicate
import app.journal.util.FieldExtractor
import java.util.stream.Collectors
import javax.inject.Inject
import logging.LazyUtils
import org.json.JSONObject
import app.settings.UserPropertyKeys
import app.tabs.TabMapperFunction

class SolvvyActivity : AppCompatActivity() {
    companion object SupportUrls {

        private const val TAG = "SolvvyActivity"

        /**
         * Built on first access and reused for every URL comparison below.
         */
        private val supportUrl: Lazy<String> = LazyUtils.immutable {
            "https://cdn.solvvy.com/deflect/customization/YOUR_APP_ID/support.html"
        }

        /**
         * Callbacks compare URLs to this by exact string equality, so the same page reached under
         * any other form of the URL, such as with a query string, does not match.
         */
        fun getSupportUrl(): String {
            return supportUrl.value
        }

    }

    /**
     * Set in onCreate; the WebView callbacks, onKeyDown and onDestroy all assume it is set.
     */
    lateinit var webView: WebView

    @Inject
    lateinit var userPropertyProvider: UserPropertyKeys
    @Inject
    lateinit var supportNavigator: SupportNavigator

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (ComponentLookup.providedComponent(applicationContext) as ApplicationComponent)
                .injectSolvvyActivity(this)

        val binding = DataBindingUtil.inflate<ActivitySolvvyBinding>(layoutInflater, R.layout.activity_solvvy, null, false, null)
        setContentView(binding.root)

        // Remote debugging of the WebView is turned on only for debuggable builds.
        if ((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        webView = binding.webView
        // JavaScript is needed both for the scripts run through loadUrl below and for the Kotlin
        // bridge objects.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true

        webView.webChromeClient = ConsoleLogChromeClient()
        webView.webViewClient = object : WebViewClient() {

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)

                val errorCode = error.errorCode
                val url = request.url.toString()
                Ln.w(TAG, "WebView network error %d for url: %s", errorCode, url)

                // Errors for other resources are ignored unless the host lookup failed; a failure
                // on the support page itself, or any DNS failure, shows a toast and closes the
                // screen.
                if (url == SupportUrls.getSupportUrl() || errorCode == ERROR_HOST_LOOKUP) {
                    Toast.makeText(this@SolvvyActivity, R.string.card_internet_required_title, Toast.LENGTH_SHORT).show()
                    webView.visibility = View.INVISIBLE
                    finish()
                }
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (url == SupportUrls.getSupportUrl()) {
                    val provider = userPropertyProvider
                    val properties = provider.analyticsTree.userProperties.buildUserProperties() as Map<String, String>
                    val userProperties = properties.keys.stream()
                            .filter(FilterPredicate(provider, 13))
                            .collect(Collectors.toMap(FieldExtractor(8), TabMapperFunction(properties, 6))) as MutableMap<String, String>
                    FeatureFlags.init()
                    userProperties["platform"] = if (FeatureFlags.isIos) "ios" else "android"
                    // values are quoted as JS string literals so quotes in them cannot break the script
                    val userPropertyJArray = userProperties.keys.joinToString(",\n") {
                        "$it : ${JSONObject.quote(userProperties[it].toString())}"
                    }

                    // The || keeps any solvvyConfig the page already defined, so this object is
                    // used only when none exists yet.
                    webView.loadUrl(
                            "javascript: " +
                                    "window.solvvyConfig = window.solvvyConfig || { $userPropertyJArray};" +
                                    "window.solvvy = window.solvvy || {};"
                    )
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (url == SupportUrls.getSupportUrl()) {
                    // The script replaces window.solvvy.native with a new object holding two
                    // handlers; their handle functions call the Kotlin objects registered below as
                    // supportOptionHandler and exitHandler.
                    webView.loadUrl(
                            "javascript: " +
                                    "window.solvvy = window.solvvy || {};" +
                                    "window.solvvy.native = window.solvvy.native || {};" +
                                    "window.solvvy.native = { androidSupportOptionHandler: {}, androidExitHandler: {} };" +
                                    "window.solvvy.native.androidSupportOptionHandler.handle = function(option, question) { " +
                                    "supportOptionHandler.handleSupportOption(option, question); " +
                                    "};" +
                                    "window.solvvy.native.androidExitHandler.handle = function() { " +
                                    "exitHandler.handleExit(); " +
                                    "};"
                    )
                }
            }
        }

        // These names must match the globals used in the onPageFinished script, and are added
        // before the first loadUrl so the page sees them.
        webView.addJavascriptInterface(SupportOptionHandler(), "supportOptionHandler")
        webView.addJavascriptInterface(ExitHandler(), "exitHandler")

        webView.loadUrl(SupportUrls.getSupportUrl())
        Ln.i(TAG, "Loaded WebView with URL: %s", SupportUrls.getSupportUrl())
    }

    /**
     * The bridge objects are removed before the activity is destroyed.
     */
    override fun onDestroy() {
        webView.removeJavascriptInterface("supportOptionHandler")
        webView.removeJavascriptInterface("exitHandler")
        super.onDestroy()
    }

    /**
     * Back walks the WebView history first and only closes the activity when there is no page to
     * return to.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    class ConsoleLogChromeClient : WebChromeClient() {
        /**
         * Returning true marks the page's console message as handled after it is logged at debug
         * level.
         */
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            Ln.d(TAG, consoleMessage.message())
            return true
        }
    }

    inner class SupportOptionHandler {

        @JavascriptInterface
        fun handleSupportOption(supportOption: String, userQuestion: String) {
            Ln.i(TAG, "fallback to generic user support. question: $userQuestion, option: $supportOption")
            finish()
            supportNavigator.showSupport(this@SolvvyActivity, false)
        }
    }

    inner class ExitHandler {

        /**
         * Called from page JavaScript through window.solvvy.native.androidExitHandler.handle.
         */
        @JavascriptInterface
        fun handleExit() {
            Ln.i(TAG, "EXIT HANDLER CALLED!")
            finish()
        }
    }
}

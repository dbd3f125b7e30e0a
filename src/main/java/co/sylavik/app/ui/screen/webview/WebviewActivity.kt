/*
 * Shows a URL in a WebView, with an optional share action that shares the page's HTML. On a fresh
 * start, onCreate reads the url extra and resolves keywords in it, then applies user-attribute
 * placeholders, configures the WebView and loads the URL with the view and overlay transparent.
 * revealWebView fades the view in once. When sharing is on, it also asks the page to send its HTML
 * back through the webViewHtmlSource bridge, which stores it. The share menu item acts only after
 * that HTML is set. Factory objects build launch intents, and FileChooserContract turns a
 * file-picker result into the Uri array a WebView file input takes.
 */
package co.sylavik.app.ui.screen.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.databinding.DataBindingUtil
import app.dailycheck.ReminderManager
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import app.keyword.KeywordResolver
import app.profile.list.DispatchingClickListener
import app.storage2.UserStorage
import app.support2.SwitchingCallback
import app.ui.util.ActivityUtils
import app.ui.util.KeyboardHelper
import app.webview.WebChromeFileChooser
import app.webview.WebviewActivityClient
import analytics.AnalyticsTracker
import co.sylavik.app.R
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.deeplink.handler.InterceptingDeeplinkHandler
import co.sylavik.app.deeplink.handler.WebViewDeeplinkHandler
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.shared.Ln
import co.sylavik.shared.util.PlaceholderReplacer
import co.sylavik.shared.util.RuntimeAssert
import com.evernote.android.state.State
import filestore.FileStore
import javax.inject.Inject
import share.ShareRequest
import share.ShareUrlBuilder
import app.webview.WebViewHelper
import databinding.ActivityWebviewBinding
import toolbar.ToolbarUtils

class WebviewActivity : BaseActivity(), ComponentProvider<Any> {
    override fun getScreenName(): String = "WebviewActivity"

    // region injected
    @Inject
    lateinit var storage: FileStore

    @Inject
    lateinit var keywordResolver: KeywordResolver

    @Inject
    lateinit var supportNavigator: SupportNavigator

    @Inject
    lateinit var userStorage: UserStorage

    @Inject
    lateinit var reminderManager: ReminderManager

    @Inject
    lateinit var webViewHelper: WebViewHelper

    @Inject
    lateinit var pageTracker: AnalyticsTracker
    // endregion

    lateinit var binding: ActivityWebviewBinding
    /**
     * Saved in instance state, so recreation skips extra parsing; html is not saved and stays
     * unset until the bridge delivers it again.
     */
    @State
    lateinit var url: String
    lateinit var html: String
    @State
    var shouldShowShareButton = false
    @State
    var deepLinkOrigin: String? = null
    lateinit var deepLinkHandler: InterceptingDeeplinkHandler
    /**
     * Makes revealWebView do its fade-in and HTML request at most once per activity instance.
     */
    var webViewReady: Boolean = false
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    val fileChooserLauncher = registerForActivityResult(FileChooserContract(), SwitchingCallback(this, 1) as ActivityResultCallback<Array<Uri>>)

    inner class HtmlSourceBridge {
        // WebView calls JavascriptInterface methods on a background thread, which is why the UI
        // work below is posted to the main looper.
        @JavascriptInterface
        fun process(html: String) {
            this@WebviewActivity.html = html
            // When the HTML comes from the request in revealWebView, webViewReady is already true
            // and this posted call does nothing.
            Handler(Looper.getMainLooper()).post { revealWebView() }
        }
    }

    fun revealWebView() {
        if (!webViewReady) {
            webViewReady = true
            binding.overlay.overlayContainer.alpha = 0f
            binding.spinnerProgress.visibility = View.INVISIBLE
            binding.webview.animate()
                .setStartDelay(100)
                .alpha(1f)
                .start()

            // The injected script passes the html element's innerHTML to HtmlSourceBridge.process.
            // This is the only shown path that sets html for sharing.
            if (shouldShowShareButton) {
                webViewHelper.loadUrl(
                    binding.webview,
                    "javascript:window.webViewHtmlSource.process(document.getElementsByTagName('html')[0].innerHTML);"
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are parsed only on first creation; on recreation url, shouldShowShareButton and
        // deepLinkOrigin come back from saved state.
        if (savedInstanceState == null) {
            url = ActivityUtils.getDecodedExtra(intent, "url")
            val canShowWebView: Boolean
            if (url.isEmpty()) {
                RuntimeAssert.crashInDebug("WebView URL should be defined for each Webview invocation")
                canShowWebView = false
            } else {
                url = keywordResolver.substituteKeywords(url)
                // The flag is a string extra, so "true" in any case turns sharing on and any other
                // value leaves it off.
                if (intent.hasExtra("isShare")) {
                    shouldShowShareButton =
                        intent.extras!!.getString("isShare")!!.toBoolean()
                }
                deepLinkOrigin = intent.getStringExtra("deepLinkOrigin")
                canShowWebView = true
            }
            // finish() does not return from onCreate, so the setup below still runs for this
            // instance.
            if (!canShowWebView) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_webview)

        // This is false only when the origin is exactly "EditorialFragment"; a null or any other
        // origin gives true.
        val deepLinkBack = "EditorialFragment" != deepLinkOrigin
        deepLinkHandler = WebViewDeeplinkHandler(this, reminderManager, deepLinkBack)

        binding.toolbar.setNavigationIcon(R.drawable.ic_close_shadow)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // This runs on every creation, including recreation, where url is the saved value that
        // already had its keywords resolved.
        url =
            PlaceholderReplacer.applyUserAttributes(userStorage, url)

        // The bridge is exposed only when sharing is on, which matches the condition under which
        // revealWebView calls it.
        if (shouldShowShareButton) {
            binding.webview.addJavascriptInterface(
                HtmlSourceBridge(),
                "webViewHtmlSource"
            )
        }
        KeyboardHelper(binding.contentContainer, this)

        // Both start transparent. revealWebView later fades the WebView in after 100 ms and keeps
        // the overlay at zero alpha.
        binding.webview.alpha = 0f
        binding.overlay.overlayContainer.alpha = 0f
        binding.webview.webViewClient = WebviewActivityClient(this, url)

        webViewHelper.configure(
            storage.exists2(url),
            binding.webview,
            binding.spinnerProgress,
            WebChromeFileChooser(this)
        )

        // JavaScript must be on for the javascript: call in revealWebView to reach the bridge.
        binding.webview.settings.javaScriptEnabled = true
        Ln.v("WebviewActivity", "Opening URL in WebView: %s", url)
        webViewHelper.loadUrl(binding.webview, url)

        binding.overlay.overlayButton.setOnClickListener(DispatchingClickListener(this, 6))

        ToolbarUtils.fitStatusBar(binding.root, binding.statusBar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.webview, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Until the bridge has set html, a share tap falls through to the superclass handler.
        if (item.itemId == R.id.action_share && ::html.isInitialized) {
            val shareRequest = ShareRequest(
                html,
                url,
                getString(R.string.share_webview_fallback_title),
                "WebviewActivity"
            )
            val shareUrl = ShareUrlBuilder(shareRequest)
                .build()
            // true is returned whether or not a share link was built, so the tap is consumed even
            // when the builder yields nothing.
            if (shareUrl.isPresent) {
                ActivityUtils.openDeeplink(this, shareUrl.get())
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reading this value injects the activity's fields once; setupActivityComponent reads it only
     * for that side effect.
     */
    private val component: ScreenInjector by lazy {
        ComponentLookup.getScreenInjector(this).apply { injectWebviewActivity(this@WebviewActivity) }
    }

    override fun provideComponent(): Any {
        return component
    }

    override fun setupActivityComponent() {
        component
    }

    object UrlIntentFactory {
        /**
         * Construct an Intent to open Webview for the given URL
         *
         * @param url Webview url
         */
        @JvmStatic
        fun newIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebviewActivity::class.java)
            intent.putExtra("url", url)
            return intent
        }
    }

    object SilentDeepLinkIntents {

        /**
         * Clear-top with single-top reuses an existing instance at the top of the task instead of
         * stacking another. New-task allows a start from a non-activity context.
         */
        @AppDeepLink(value = ["webview"])
        @JvmStatic
        fun getDeepLinkIntent(context: Context): Intent =
            Intent(context, WebviewActivity::class.java).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK
            )

        /**
         * Unlike the "webview" link, this intent adds no launch flags.
         */
        @AppDeepLink(value = ["webview/internal"])
        @JvmStatic
        fun getDeepLinkInternalIntent(context: Context): Intent {
            return Intent(context, WebviewActivity::class.java)
        }

        /**
         * The terms link sets its url extra from a string resource, not from the deep link itself.
         */
        @AppDeepLink(value = ["terms"])
        @JvmStatic
        fun getDeepLinkTerms(context: Context): Intent {
            return Intent(context, WebviewActivity::class.java).also {
                it.putExtra("url", context.getString(R.string.terms_and_privacy_url))
            }
        }
    }

    // Lets the user pick any openable file for a WebView file input.
    class FileChooserContract : ActivityResultContract<WebChromeClient.FileChooserParams, Array<Uri>>() {

        /**
         * The chooser params are ignored, so the picker always accepts any openable content of any
         * type.
         */
        override fun createIntent(context: Context, input: WebChromeClient.FileChooserParams): Intent {
            return Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
        }

        /**
         * Only intent.data is read, and clipData is not. For example, RESULT_OK with one Uri gives
         * a one-element array, while a cancel or a missing Uri gives an empty array.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri> {
            val data = intent?.data
            return if (resultCode == Activity.RESULT_OK && data != null) {
                arrayOf(data)
            } else {
                emptyArray()
            }
        }
    }
}

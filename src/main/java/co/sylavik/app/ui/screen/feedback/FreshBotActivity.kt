/*
 * Shows a feedback chatbot inside a WebView and acts as the FeedbackEmailView for an injected
 * presenter. onCreate configures the WebView and toolbar, then attaches the presenter before
 * asking it to prepare a report. The presenter answers through showEmail, which loads the chatbot
 * page, or through showNoEmail, which falls back to the plain feedback form. The page reports back
 * through a JavaScript bridge. File picks started by the page come back through
 * fileChooserLauncher into filePathCallback, and onDestroy detaches the presenter.
 */
package co.sylavik.app.ui.screen.feedback

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.support2.FeedbackEmailView
import app.support2.FeedbackPresenterBase
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.views.ViewUtils
import databinding.ActivityFeedbackBinding
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import javax.inject.Inject
import support.FreshBotChromeClient

class FreshBotActivity: BaseActivity(), FeedbackEmailView {
    lateinit var activityComponent: ScreenInjector

    @Inject
    lateinit var chatbotPresenter: FeedbackPresenterBase

    @Inject
    lateinit var supportNavigator: SupportNavigator

    lateinit var binding: ActivityFeedbackBinding

    /**
     * Pending WebView file-chooser callback. It is answered once with the picked URIs, or with an
     * empty array when nothing was picked, and then cleared so the same callback is never answered
     * twice.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    val fileChooserLauncher: ActivityResultLauncher<WebChromeClient.FileChooserParams> =
        registerForActivityResult(FileChooserContract()) { uris ->
            filePathCallback?.onReceiveValue(uris)
            filePathCallback = null
        }

    /**
     * Exposed to the page under the name "Android" in onCreate, so page scripts call its annotated
     * methods.
     */
    val javascriptBridge = JsBridge()

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun getScreenName() = "FreshBotActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout keeps its data-binding root at run time, so it is inflated through DataBindingUtil.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)

        binding.webView.apply {
            // Enable ability to run javascript
            this.settings.javaScriptEnabled = true
            // Enable web view local storage
            this.settings.domStorageEnabled = true
            // Enable webview to access the filesystem
            this.settings.allowFileAccess = true
            // Add interface to use javascript inside of the web view
            this.addJavascriptInterface(javascriptBridge, "Android")
            // Set the WebChromeClient
            this.webChromeClient = FreshBotChromeClient(this@FreshBotActivity)
        }
        // The toolbar shows a close icon tinted black in the up position, and onNavigateUp
        // finishes the activity instead of navigating to a parent screen.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            val iconTint = ViewUtils.getTintedDrawable(this@FreshBotActivity, R.drawable.ic_close, R.color.black)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(iconTint)
        }
        // Attaching before prepareReport gives the presenter a view to call back into as soon as
        // it has a result.
        chatbotPresenter.attach(this)
        chatbotPresenter.prepareReport()
    }

    override fun onDestroy() {
        super.onDestroy()
        chatbotPresenter.detach(this)
    }

    override fun onNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Fills chatbotPresenter and supportNavigator. Both are lateinit and read in onCreate, so
     * injection has to be done before then.
     */
    override fun setupActivityComponent() {
        activityComponent = ComponentLookup.getScreenInjector(this).also { it.injectFreshBotActivity(this) }
    }

    /**
     * Ignores the chooser params, such as accepted types or multiple selection, and always asks
     * the system for any openable file.
     */
    class FileChooserContract : ActivityResultContract<WebChromeClient.FileChooserParams, Array<Uri>>() {
        override fun createIntent(context: Context, input: WebChromeClient.FileChooserParams): Intent {
            return Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
            }
        }

        /**
         * Yields at most one URI. Cancelling, a missing intent or an intent with no data all give
         * an empty array, so the WebView callback always receives a non-null value.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Array<Uri> {
            var result = emptyArray<Uri>()
            if (resultCode == Activity.RESULT_OK && intent != null) {
                result = arrayOf(intent.data ?: return emptyArray())
            }
            return result
        }
    }

    /**
     * With isPremium false and withScreenshot false, showSupport skips the chatbot and the capture
     * and goes straight to sendFeedbackWithScreenshot with a null bitmap. That opens
     * SendFeedbackActivity, after which this screen closes.
     */
    override fun showNoEmail() {
        supportNavigator.showSupport(this, withScreenshot = false, isPremium = false)
        finish()
    }

    /**
     * The markup is loaded under a fixed https base URL, so relative references and the page
     * origin resolve against it rather than a data URL. The same value is passed as the history
     * URL.
     */
    override fun showEmail(script: String) {
        binding.webView.loadDataWithBaseURL("https://chatbot.example", script, "text/html", null, "https://chatbot.example")
    }

    inner class JsBridge {
        @JavascriptInterface
        fun ticketCreated(string: String) {
            chatbotPresenter.sendReport(string)
        }

        @JavascriptInterface
        fun requestFilePermissions() {
        }
    }

}

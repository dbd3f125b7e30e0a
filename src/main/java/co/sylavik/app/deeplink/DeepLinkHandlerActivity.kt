/*
 * Receives a deep link intent and routes it: links the pending-link provider marks as not deferred
 * go to the injected intent handler, deferred ones open the main screen or onboarding, and any
 * other intent is first checked for a deferred match. The activity is both the handler's listener
 * and the presenter's share view. The handler calls back into methods such as handleShareDeepLink,
 * which passes the link to the presenter, and the presenter answers through the process…Share
 * callbacks. Those callbacks resolve a share medium and either share or finish. The presenter is
 * attached in onCreate and detached in onDestroy, so the injected fields must already be set when
 * onCreate reads them.
 */
package co.sylavik.app.deeplink

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.deeplink.share.DeepLinkPresenter
import app.deeplink.share.ShareView
import app.deeplink3.DeeplinkContext
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import app.storage2.BooleanProperty
import app.storage2.UserStorage
import app.ui.util.SnackbarUtils
import analytics.AnalyticsTracker
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.main.MainActivity
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.config.share.model.ShareData
import co.sylavik.shared.config.share.model.ShareOption
import co.sylavik.shared.util.RuntimeAssert
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import databinding.ActivityDeeplinkHandlerBinding
import javax.inject.Inject
import dagger.Lazy as LazyProvider
import shareprovider.ShareMediaProvider
import toolbar.ToolbarUtils

class DeepLinkHandlerActivity : BaseActivity(), ShareView, ComponentProvider<ScreenInjector>, DeepLinkIntentHandler.Listener {

    @Inject
    lateinit var userStorage: UserStorage

    @Inject
    lateinit var deepLinkIntentHandler: DeepLinkIntentHandler

    @Inject
    lateinit var pendingDeepLinkProvider: PendingDeepLinkProvider

    @Inject
    lateinit var presenter: DeepLinkPresenter

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var shareMediaProviderLazy: LazyProvider<ShareMediaProvider>

    @Inject
    lateinit var onboardingCompleted: BooleanProperty

    /**
     * Starts true, so back presses are swallowed while a link is being resolved; only the
     * subscription error path clears it, so back can close the screen while the error snackbar is
     * showing.
     */
    private var backDisabled = true
    private lateinit var binding: ActivityDeeplinkHandlerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached before handleLink so that presenter calls made from the link callbacks reach
        // this view, and setupView runs first because showLoading needs the binding.
        presenter.attach(this)
        setupView()
        handleLink()
    }

    private fun setupView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_deeplink_handler)
        // The top inset becomes the bottom sheet's top margin; for example, an inset of 24 px
        // gives margins (0, 24, 0, 0), so the sheet starts below the status bar.
        ToolbarUtils.onTopInset(binding.bottomSheetLayout) { topHeight -> (binding.bottomSheetLayout.layoutParams as FrameLayout.LayoutParams).setMargins(0, topHeight, 0, 0) }
    }

    override fun setupActivityComponent() {
        provideComponent()
    }

    /**
     * Lookup and injection run once, on the first read; later provideComponent calls return the
     * same injector without injecting again.
     */
    private val component: ScreenInjector by lazy {
        val screenInjector = ComponentLookup.getScreenInjector(this)
        screenInjector.injectDeepLinkHandlerActivity(this)
        screenInjector
    }

    override fun provideComponent(): ScreenInjector {
        return component
    }

    override fun getScreenName() = "DeepLinkActivity"

    /**
     * The checks run in order: a link marked as not deferred is handled at once, a deferred one is
     * routed, and only an intent matching neither is looked up through checkDeepLink.
     */
    private fun handleLink() {
        if (isRcBundleDeepLink(intent)) {
            deepLinkIntentHandler.handleIntent(this)
        } else if (pendingDeepLinkProvider.isNotDeferredLink(intent)) {
            deepLinkIntentHandler.handleIntent(this)
        } else if (pendingDeepLinkProvider.isDeferredLink(intent)) {
            handleDeferredLink()
        } else {
            val matchResultOptional = pendingDeepLinkProvider.checkDeepLink(intent)
            matchResultOptional.doOnSuccess { result ->
                // If there is no deferred deeplink, the incoming link is handled locally
                if (!result.isPresent) {
                    deepLinkIntentHandler.handleIntent(this)
                } else {
                    handleDeferredLink()
                }
            }
        }
    }

    private fun isRcBundleDeepLink(intent: Intent): Boolean {
        intent.data?.toString()
        return false
    }

    /**
     * Onboarding receives the original intent, while the main screen gets a fresh intent without
     * the link data; both branches end through finish(false), so the result is RESULT_CANCELED.
     */
    private fun handleDeferredLink() {
        // Once onboarding is completed the main screen is opened, otherwise onboarding receives the intent
        if (onboardingCompleted.value) {
            startActivity(Intent(this, MainActivity::class.java))
            finish(false)
        } else {
            startActivity(OnBoardingActivity.createIntent(this, intent))
            finish(false)
        }
    }

    /**
     * Handler errors end the screen with RESULT_CANCELED but still hand the in-app message extra
     * back to the caller.
     */
    override fun handleError() {
        handOverExtrasAndFinish(false)
    }

    override fun handleShareDeepLink(uri: Uri, share: DeeplinkContext?) {
        // The spinner stays visible until the activity finishes; processMoreShare is the only
        // callback that hides it.
        showLoading()
        presenter.handleDeepLink(uri.toString(), share)
    }

    override fun handleManageSubscriptionDeepLink() {
        presenter.openManageSubscription()
    }

    /**
     * Back is enabled again, and the activity finishes when the snackbar is dismissed, whatever
     * the dismiss event was.
     */
    override fun handleSubscriptionDeeplinkError() {
        backDisabled = false
        SnackbarUtils.showShortSnackbar(this, getString(R.string.alert_error_title))
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    finish()
                }
            })
    }

    private fun showLoading() {
        binding.loadingLayout.progressBar.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.loadingLayout.progressBar.visibility = View.GONE
    }

    override fun finish(result: Boolean) {
        handOverExtrasAndFinish(result)
    }

    fun handOverExtrasAndFinish(result: Boolean) {
        // For example, true gives RESULT_OK. The extra is copied only when the incoming intent has
        // it, so the result intent can be empty.
        val resultValue = if (result) Activity.RESULT_OK else Activity.RESULT_CANCELED
        val outgoingIntent = Intent()
        if (intent.hasExtra("EXTRA_INAPPMESSAGE")) {
            outgoingIntent.putExtra("EXTRA_INAPPMESSAGE", intent.getStringExtra("EXTRA_INAPPMESSAGE"))
        }
        setResult(resultValue, outgoingIntent)
        finish()
        // Called after finish to suppress the exit animation, so the hand-off shows no transition.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach(this)
    }

    override fun onBackPressed() {
        if (!backDisabled) {
            super.onBackPressed()
        }
    }

    override fun processSaveShare(shareData: ShareData) {
        // No share medium is resolved for this option; it is only reported through RuntimeAssert,
        // and the activity is not finished here.
        RuntimeAssert.crashInDebugAndLogWtf("share/Save used in Android. This is feature is iOS only for now.")
    }

    override fun processAppInviteShare(shareData: ShareData) {
        processShareOption(ShareOption.APPINVITE, shareData)
    }

    override fun processFacebookShare(shareData: ShareData) {
        processShareOption(ShareOption.FACEBOOK, shareData)
    }

    override fun processGenericShare(shareData: ShareData, share: DeeplinkContext?) {
        processShareOption(ShareOption.GENERIC, shareData, share)
    }

    override fun processInstagramShare(shareData: ShareData) {
        processShareOption(ShareOption.INSTAGRAM, shareData)
    }

    override fun processInstagramStoriesShare(shareData: ShareData) {
        processShareOption(ShareOption.INSTAGRAM_STORIES, shareData)
    }

    override fun processMessengerShare(shareData: ShareData) {
        processShareOption(ShareOption.MESSENGER, shareData)
    }

    override fun processMoreShare(shareData: ShareData) {
        hideLoading()
        processShareOption(ShareOption.MORE, shareData)
    }

    override fun processSMSShare(shareData: ShareData) {
        processShareOption(ShareOption.SMS, shareData)
    }

    override fun processTwitterShare(shareData: ShareData) {
        RuntimeAssert.crashInDebugAndLogWtf("share/twitter used in Android. This is feature is iOS only for now.")
    }

    override fun processWhatsappShare(shareData: ShareData) {
        processShareOption(ShareOption.WHATSAPP, shareData)
    }

    override fun processSnapchatShare(shareData: ShareData) {
        RuntimeAssert.crashInDebugAndLogWtf("share/snapchat used in Android. This is feature is iOS only for now.")
    }

    override fun processWhatsappStatusShare(shareData: ShareData) {
        RuntimeAssert.crashInDebugAndLogWtf("share/whatsappStatus used in Android. This is feature is iOS only for now.")
    }

    /**
     * Every supported share callback funnels through here with its ShareOption; only the generic
     * share passes a DeeplinkContext, and the others default to null.
     */
    private fun processShareOption(targetId: ShareOption, shareData: ShareData, shareDeeplinkModel: DeeplinkContext? = null) {
        // The Dagger Lazy builds the provider on the first get and returns the same instance
        // afterwards, so the provider is only created when a share actually happens.
        val target = shareMediaProviderLazy.get().getShareMedia(targetId)

        // A null availability counts as available. Only an explicit false takes the else branch,
        // which logs the medium's label and the config key and then finishes without setting a
        // result.
        if (target.availability?.isAvailable ?: true) {
            target.share(this, shareData, shareDeeplinkModel)
        } else {
            val key = shareData.key

            Ln.i(TAG,
                "[ %s ] is not available for configKey=[ %s ]",
                target.label,
                key
            )
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request codes 8000 to 8009 inclusive are handled. For example, 8003 with RESULT_OK hands
        // over RESULT_OK, any other result code finishes plainly, and codes outside the range
        // leave the activity open.
        when (requestCode) {
            in 8000..8009 -> if (resultCode == Activity.RESULT_OK) {
                handOverExtrasAndFinish(true)
            } else {
                finish()
            }
        }
    }

    override fun openWebSubscriptionWebView(webSubscriptionUrl: String) {
        // The URL is opened by whatever app handles ACTION_VIEW for it, and the activity finishes
        // right after starting it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webSubscriptionUrl))
        startActivity(intent)
        finish()
    }

    override fun openStoreManageSubscription() {
        val productId = userStorage.getLatestPurchasedProduct()
        // The product id fills the sku parameter through %s, so a null product is written as the
        // text "null".
        val uri = Uri.parse(String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", productId, "com.example.app"))
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Ln.e("ActivityUtils", "", e)
        }

        finish()
    }

    object SilentDeepLinkIntents {
        @AppDeepLink(value = ["rate", "writereview"])
        @JvmStatic
        fun getRateAppIntent(context: Context): Intent {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
            // setPackage limits the view intent to the Play Store app, so no browser or chooser is
            // offered.
            return Intent(Intent.ACTION_VIEW).setData(uri)
                .setPackage("com.android.vending")
        }
    }

    companion object {
        const val EXTRA_DEEP_LINK_ORIGIN = "deepLinkOrigin"
        /**
         * Used as the log tag when a share medium is not available.
         */
        private const val TAG = "DeepLinkActivity"

        /** The deferred-link check's result: an empty one is handled here, a present one as a deferred link. */
        @JvmStatic
        fun handleLinkResult(activity: DeepLinkHandlerActivity, result: java.util.Optional<*>) {
            if (!result.isPresent) {
                activity.deepLinkIntentHandler.handleIntent(activity)
            } else {
                activity.handleDeferredLink()
            }
        }
    }
}

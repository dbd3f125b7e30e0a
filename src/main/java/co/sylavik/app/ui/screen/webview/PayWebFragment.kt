/*
 * Shows a web page in a fragment, set up entirely through its arguments bundle, which the nested
 * factory fills for either a purchase page or a plain web step. onCreate takes the presenter and
 * helpers from the activity's component. onCreateView then attaches to the presenter, builds the
 * layout, configures the WebView and calls loadContent, so the presenter must exist before the
 * view is created. The presenter reports back through the PayWebView callbacks: showError sends
 * the user to login and retries loadContent when login returns OK, and showSuccess either
 * completes the onboarding step or finishes the activity with RESULT_OK.
 */
package co.sylavik.app.ui.screen.webview

import skilllevel.ActionClickListener
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.data.OnboardingStepWebView
import co.sylavik.shared.util.RuntimeAssert
import com.squareup.picasso.Picasso
import databinding.FragmentPayWebviewBinding
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.listeners.ScreenClickHandler
import navigation.ResultsKt
import app.onboarding2.OnBoardingStepCallback
import app.onboarding2.OnboardingFlowHost
import app.onboarding2.StepListener
import app.payweb.presenter.AbstractPayWebPresenter
import app.payweb.presenter.PayWebView
import camera.MultiTypeHandler
import text.StringUtils
import app.ui.util.ColorUtils
import app.ui.util.DimensionUtils
import app.ui.util.KeyboardHelper
import app.webview.OnBackPressedListener
import app.webview.WebTabLoadingClient
import webclient.WebViewScrollListener
import app.webview.WebViewHelper

class PayWebFragment : BaseFragment(), PayWebView, StepListener, OnBackPressedListener {

    /**
     * Becomes true once showWebView has revealed the content, and nothing in this class sets it
     * back.
     */
    var contentLoaded = false
    lateinit var analytics: AnalyticsTracker
    lateinit var webViewHelper: WebViewHelper
    /**
     * Each argument is read from the bundle on first access, so none may be touched before
     * arguments are set. A missing string key yields null and a missing boolean key yields false,
     * so fromDeepLink is false for both factory paths because neither of them writes it.
     */
    private val url = lazy { requireArguments().getString(KEY_URL) }
    private val plan = lazy { requireArguments().getString(KEY_PLAN) }
    private val module = lazy { requireArguments().getString(KEY_MODULE) }
    private val hideToolbar = lazy { requireArguments().getBoolean(KEY_HIDE_TOOLBAR) }
    private val toolbarColor = lazy { requireArguments().getString(KEY_TOOLBAR_COLOR) }
    private val hideClose = lazy { requireArguments().getBoolean(KEY_HIDE_CLOSE) }
    private val isPayWeb = lazy { requireArguments().getBoolean(KEY_IS_PAY_WEB) }
    private val fromDeepLink = lazy { requireArguments().getBoolean(KEY_FROM_DEEP_LINK) }
    lateinit var binding: FragmentPayWebviewBinding
    lateinit var presenter: AbstractPayWebPresenter
    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, which
     * the activity result API requires. RESULT_OK from login retries loadContent, and any other
     * result finishes the host activity.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
        if (res.resultCode == Activity.RESULT_OK) {
            loadContent()
        } else {
            activity?.finish()
        }
    }

    /**
     * isPayWeb picks the presenter entry point. Purchase pages pass url, plan, module and the
     * deep-link flag, any of which may be null. Plain pages need a non-empty url; without one,
     * RuntimeAssert.crashInDebug is called and the step is then reported as a success so the flow
     * moves on.
     */
    fun loadContent() {
        if (isPayWeb.value) {
            presenter.startPurchaseWithRequest(url.value, plan.value, module.value, fromDeepLink.value)
        } else {
            if (StringUtils.isNotEmpty(url.value)) {
                presenter.startPurchase(url.value!!, module.value)
            } else {
                RuntimeAssert.crashInDebug("Url cannot be null")
                showSuccess()
            }
        }
    }

    override fun showError() {
        // Returns early when detached, because the Intent needs a context; the login result
        // arrives in loginLauncher.
        val context = context ?: return
        binding.webview.visibility = View.GONE
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtra("isRequired", true)
        intent.putExtra("isEmailSkipAllowed", false)
        loginLauncher.launch(intent)
    }

    fun showWebView() {
        contentLoaded = true
        // INVISIBLE keeps the spinner's space in the layout. The content then fades in from the
        // alpha of 0 set in onCreateView, starting after 300 ms.
        binding.spinnerProgress.visibility = View.INVISIBLE
        binding.content.contentLayout.animate().alpha(1f).setStartDelay(300).start()
    }

    override fun showLoading() {
        activity?.finish()
    }

    override fun showSuccess() {
        // An onboarding host advances through ResultsKt.completeStep, and any other activity
        // finishes with RESULT_OK. When the fragment is detached, activity is null and neither
        // branch does anything.
        if (activity is OnboardingFlowHost) {
            ResultsKt.completeStep(activity, this)
        } else {
            activity?.let {
                it.setResult(Activity.RESULT_OK)
                it.finish()
            }
        }
    }

    override fun isEnabled(): Boolean {
        return !hideClose.value
    }

    override fun close() {
        showWebView()
    }

    override fun getScreenName(): String {
        return "PayWebFragment"
    }

    override fun loadUrl(url: String) {
        webViewHelper.loadUrl(binding.webview, url)
    }

    override fun setCallback(stepCallback: OnBoardingStepCallback?) {
        onBackPressed()
    }

    /**
     * While close is hidden, back is ignored here and isEnabled reports false, so the user can't
     * leave the page this way.
     */
    override fun onBackPressed() {
        if (!hideClose.value) {
            presenter.onClose()
        }
    }

    /**
     * The host activity's component must implement ScreenInjector or the cast throws. presenter
     * and webViewHelper have to be set here because onCreateView uses them straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenPurchaseComponents = (ComponentLookup.getComponent(activity) as ScreenInjector).createVideoComponent(
                MultiTypeHandler(this)
        )
        presenter = screenPurchaseComponents.payWebPresenterProvider.get()
        val appComponent = screenPurchaseComponents.appComponent
        val picasso = appComponent.picassoProvider.get() as Picasso
        webViewHelper = screenPurchaseComponents.appComponentImpl.webViewHelper()
        analytics = appComponent.analyticsTrackerProvider.get()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attaching before loadContent lets presenter callbacks such as loadUrl and showError
        // reach this view. The matching detach is in onDestroy.
        presenter.attachView(this)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pay_webview, container, false, null)

        if (!hideClose.value) {
            binding.close.visibility = View.VISIBLE
            binding.close.setOnClickListener(ActionClickListener(this, 6))
        }

        binding.content.contentLayout.alpha = 0f
        binding.webview.webViewClient = WebTabLoadingClient(this)
        webViewHelper.configure(false, binding.webview, binding.spinnerProgress, null)

        val webSettings = binding.webview.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true

        // Without the toolbar, webViewParent is re-anchored to the top of the root so it fills the
        // freed space. This needs the binding root to be a ConstraintLayout.
        if (hideToolbar.value) {
            binding.toolbar.visibility = View.GONE
            val rootLayout = binding.root as ConstraintLayout
            val constraintSet = ConstraintSet()
            constraintSet.clone(rootLayout)
            constraintSet.clear(R.id.webViewParent, ConstraintSet.TOP)
            constraintSet.connect(R.id.webViewParent, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.applyTo(rootLayout)
        } else {
            if (!hideToolbar.value) {
                binding.webview.setOnScrollChangeListener(WebViewScrollListener(this))
            }
            // The colour string is parsed with white passed as the fallback. With no colour
            // argument, the toolbar keeps its background from the layout.
            toolbarColor.value?.let {
                val toolBarColor = ColorUtils.parseColor(Color.WHITE, it)
                ViewUtils.setBackgroundColor(toolBarColor, binding.toolbar)
            }
        }

        binding.content.actionButton.setOnClickListener(ScreenClickHandler(this, 2))

        // binding is assigned before this call, so presenter callbacks fired during loading can
        // already use it.
        loadContent()

        KeyboardHelper(binding.keyboardContainer, requireActivity())
        return binding.root
    }

    override fun getLogTag(): String? {
        return "PayWebFragment"
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView(this)
    }

    /**
     * createPayWeb copies the step's plan, toolbar colour and flags and marks the page as a
     * purchase. createWeb always hides the toolbar and close button and leaves plan and colour
     * unset, so loadContent takes the plain startPurchase path and back does nothing.
     */
    object PayWebFragmentFactory {
        @JvmStatic
        fun createPayWeb(step: OnboardingStepWebView): PayWebFragment {
            val fragment = PayWebFragment()
            val args = Bundle()
            args.putString(KEY_URL, step.url)
            args.putString(KEY_PLAN, step.plan)
            args.putString(KEY_TOOLBAR_COLOR, step.toolbarColor)
            args.putBoolean(KEY_HIDE_TOOLBAR, step.shouldHideToolbar())
            args.putBoolean(KEY_HIDE_CLOSE, step.shouldHideCloseButton())
            args.putBoolean(KEY_IS_PAY_WEB, true)
            args.putString(KEY_MODULE, step.module)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun createWeb(step: OnboardingStepWebView): PayWebFragment {
            val fragment = PayWebFragment()
            val args = Bundle()
            args.putString(KEY_URL, step.url)
            args.putBoolean(KEY_HIDE_TOOLBAR, true)
            args.putBoolean(KEY_HIDE_CLOSE, true)
            args.putBoolean(KEY_IS_PAY_WEB, false)
            args.putString(KEY_MODULE, step.module)
            fragment.arguments = args
            return fragment
        }
    }

    companion object {
        private const val KEY_URL = "url"
        private const val KEY_TOOLBAR_COLOR = "toolbarColor"
        private const val KEY_PLAN = "plan"
        private const val KEY_HIDE_TOOLBAR = "hideToolbar"
        private const val KEY_HIDE_CLOSE = "hideClose"
        private const val KEY_IS_PAY_WEB = "isPayWeb"
        private const val KEY_MODULE = "module"
        private const val KEY_FROM_DEEP_LINK = "fromDeepLink"
        private val spacing = DimensionUtils.dpToPx(4)
    }
}

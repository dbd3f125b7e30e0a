/*
 * Shows a configurable interstitial screen, either standalone in an activity or as an onboarding
 * step when the attached context is an OnboardingFlowHost. The screen config comes from the
 * Serializable InterstitialSource stored in the arguments. onViewCreated binds views, attaches the
 * presenter and asks it to show the screen. The ScreenListener callback onScreenRequested loads
 * the optional background, and bindContent then fills the title, subtitle, buttons and optional
 * Lottie animation with delayed fade-ins. Exit paths such as closeScreen, continueWithDeeplink,
 * showRewardVideo and setCallback can continue onboarding through the host or finish the activity,
 * in some cases after a circular reveal. Animators and main-thread runnables are kept in fields so
 * teardown can cancel them, and the wasAdShown flag survives recreation so onResume can resume the
 * flow after a rewarded ad.
 */
package co.sylavik.app.ui.screen.interstitial

import ads.AdProvider
import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import auth.UserAuthManager
import app.storage.DualSourceAdapter
import app.storage.FlaggedValue
import app.storage.KeyedBinding
import co.sylavik.app.R
import co.sylavik.app.billing.AndroidPurchaseManager
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import co.sylavik.app.deeplink.handler.InterstitialDeeplinkHandler
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.Ln
import co.sylavik.shared.ruleengine.RuleEngine
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig
import co.sylavik.shared.util.RuntimeAssert
import colors.ColorAlphaUtils
import com.airbnb.lottie.LottieAnimationView
import com.evernote.android.state.State
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import app.ui.interstitial.DeeplinkSchemes
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.ui.dialogs.ClickDispatcher
import app.ui.dialogs.DialogClickHandler
import animation.AnimationInterpolators
import listeners.AdStateListener
import app.interstitial4.DeeplinkClickListener
import app.interstitial4.FadeInEndListener
import app.interstitial4.FadeInStartListener
import app.interstitial4.InterstitialActionCallback
import app.interstitial4.InterstitialLoadCallback
import app.interstitial4.LottieAnimationListener
import app.interstitial4.LottieSizeUpdater
import app.interstitial4.NegativeButtonClickListener
import app.interstitial4.ProgressHideListener
import app.interstitial4.DispatchingClickListener
import lottie.LottieLoader
import app.ui.lottie2.LottieErrorLogger
import models.ColorSpec
import app.interstitial3.DependencyBundle
import app.interstitial3.DurationHolder
import app.interstitial3.InterstitialScreenParams
import app.interstitial3.StringPair
import models.TimeSourceProvider
import camera.MultiTypeHandler
import app.onboarding2.OnBoardingStepCallback
import app.onboarding2.OnboardingFlowHost
import app.onboarding2.StepListener
import app.payload2.TextValue
import app.payload2.TextEvent
import app.payload2.TextLabel
import presentation.InterstitialScreenPresenterImpl
import app.screens.ScreenListener
import app.screens.ScreenType
import interstitial.BaseInterstitialPresenter
import app.callback.CallbackDispatcher
import reveal.RevealAnimator
import onboarding4.OnboardingStepActionsPresenter
import app.storage2.UiStorage
import logging.LazyUtils
import tasks.FragmentTransactions
import app.animation2.ResourceUtils
import app.congrat.layerscene.DelayedAction
import toolbar.ToolbarUtils
import app.transport.TransportBackend
import text.StringUtils
import app.ui.util.ColorUtils
import app.ui.util.DimensionUtils
import app.ui.util.RevealAnimations
import java.util.ArrayList
import java.util.Optional

/**
 * Interstitial screen with an animated title, subtitle and buttons, an optional Lottie animation
 * and rewarded video ad support.
 */
class InterstitialLifeSumFragment : BaseFragment(), StepListener, ScreenListener {
    /**
     * Kept as one instance so that the same object can be added to adProvider.listeners in
     * onResume and removed again in onPause.
     */
    private val adStateListener = AdStateListener(this)
    /**
     * Registered during construction, because a fragment must register activity-result callbacks
     * before it is created; results go to a CallbackDispatcher bound to this fragment.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(this, 3)::onActivityResult)
    val actionResultListener = LazyUtils.lazyOf { InterstitialLifeSumCallbacks(this) }
    /**
     * Read from the argument written by newInstance. If the key is missing or holds another type,
     * screenConfig throws when first read, and onCreateView reads it.
     */
    private val initParams = LazyUtils.lazyOf {
        requireArguments()
                .getSerializable(INTERSTITIAL_FRAGMENT_INIT_PARAMS_KEY) as InterstitialSource?
    }
    /**
     * The JvmName keeps this property's generated getter from clashing on the JVM with the
     * getScreenConfig() function below.
     */
    @get:JvmName("getScreenConfigLazy")
    val screenConfig = LazyUtils.lazyOf {
        // Config sources carry the config directly, while onboarding steps carry it inside the
        // step; the !! throws if that step has no config.
        when (val params = initParams.value) {
            is InterstitialSource.Config -> {
                params.interstitialScreenConfig
            }
            is InterstitialSource.OnboardingStep -> {
                params.onboardingStepInterstitial.config!!
            }
            else -> {
                throw IllegalStateException("error while fetching config from init params")
            }
        }
    }
    /**
     * Every fade-in started by animateButtonIn and animateTextIn is added here, so
     * cancelAnimations can stop all of them when content is rebound or the view is destroyed.
     */
    private val runningAnimators = ArrayList<Animator>()
    /**
     * Posted after the title fade-in when the params hold a reward time. It is kept so that a
     * later post, or onDestroyView, can remove it from mainHandler.
     */
    private var pendingRevealAction: DelayedAction? = null
    /**
     * Holds the runnable that onScreenRequested builds around a bindContent lambda and posts with
     * a 1000 ms delay while a remote background image loads; onDestroyView removes it.
     */
    var adTimeoutRunnable: FragmentTransactions? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set to true just before a rewarded ad is shown and saved with the instance state, so
     * onResume still sees it after recreation; onResume clears it before acting.
     */
    @State
    var wasAdShown = false
    lateinit var rootInterstitialView: View
    lateinit var backgroundImage: ImageView
    lateinit var backgroundLottieAnimationView: LottieAnimationView
    lateinit var titleTextView: TextView
    /**
     * This and the other nullable views are looked up without !!, so they stay null when the
     * inflated layout has no view with that id.
     */
    var subtitleView: TextView? = null
    lateinit var ctaButton: MaterialButton
    lateinit var negativeButton: Button
    lateinit var closeButton: View
    var termsTextView: TextView? = null
    var skipButton: MaterialButton? = null
    var loginBottomBlock: View? = null
    private var revealAnimator: RevealAnimator? = null
    lateinit var reveal: View
    /**
     * Set in onAttach only for an OnboardingFlowHost context and cleared in onDetach. Across the
     * class, its presence decides between continuing onboarding and finishing the activity.
     */
    private var host: OnboardingFlowHost? = null
    private lateinit var contentLayout: View
    /**
     * True exactly when the config does not hide the close icon.
     */
    override fun isEnabled():Boolean{
        return !getScreenConfig().isHideCloseIcon
    }
    /**
     * Shared exit: with a host, onboarding advances; without one, the hosting activity finishes.
     */
    fun closeOrContinue() {
        if (findHost().isPresent) {
            findHost().get().continueOnboarding()
        } else {
            closeActivity()
        }
    }

    fun getScreenConfig(): InterstitialScreenConfig {
        return screenConfig.value
    }

    fun findHost(): Optional<OnboardingFlowHost> {
        return Optional.ofNullable(host)
    }

    lateinit var uiStorage: UiStorage

    /**
     * Three cases are checked in order. A deeplink listed in DeeplinkSchemes.schemes opens an
     * external app. Otherwise, with a host, the step presenter records the positive click and
     * handleCtaClick processes the link, using the CTA colour as the reveal colour. Standalone,
     * the presenter is dismissed, the link is launched and the activity finishes. A null deeplink
     * skips the first case.
     */
    fun continueWithDeeplink(deeplink: String?) {
        if (deeplink != null && DeeplinkSchemes.schemes.contains(deeplink)) {
            openDeeplinkApp(deeplink)
        } else if (findHost().isPresent) {
            onboardingStepPresenter.onPositiveClicked()
            handleCtaClick(deeplink, getScreenConfig().ctaButtonColor, ctaButton)
        } else {
            interstitialScreenPresenter.dismiss()
            launchDeeplink(deeplink)
            closeActivity()
        }
    }

    /**
     * Always clears the stored interstitial config first, even when the deeplink is null or empty
     * and nothing is launched.
     */
    fun launchDeeplink(deeplink: String?) {
        uiStorage.clearInterstitialScreenConfig()
        if (!deeplink.isNullOrEmpty()) {
            deeplinkLauncher.launchDeeplink(deeplink)
        }
    }

    /**
     * With a host, the reveal starts from the close button and fills with the config background
     * colour, or keeps the reveal view's own colour when that string is null or empty. Standalone,
     * the close is reported and the activity finishes at once, with no animation.
     */
    fun closeScreen() {
        if (findHost().isPresent) {
            onboardingStepPresenter.onTopLeftCloseClicked()
            val backgroundColor = getScreenConfig().backgroundColor
            revealAndClose(
                    Optional.of<View>(closeButton),
                    if (backgroundColor.isNullOrEmpty()) Optional.empty() else Optional.of(backgroundColor))
        } else {
            interstitialScreenPresenter.onCloseClicked()
            closeActivity()
        }
    }

    /**
     * When animated close is on, a circular reveal starts at the centre of startView, or of the
     * fragment root view when startView is empty, and grows from radius 0 to the larger root
     * dimension. For example, a view with left 100, right 300, top 50 and bottom 150 gives centre
     * (200, 100), and a 1080 x 1920 root gives end radius 1920. When animated close is off, the
     * flow continues or closes immediately.
     */
    fun revealAndClose(startView: Optional<View>, endColor: Optional<String>) {
        if (getScreenConfig().isShouldCloseAnimated) {
            val viewLocation: View = startView.orElse(view)
            revealAnimator = RevealAnimations.startReveal(
                    reveal,
                    (viewLocation.left + viewLocation.right) / 2,
                    (viewLocation.top + viewLocation.bottom) / 2,
                    0f,
                    Math.max(viewLocation.rootView.width, viewLocation.rootView.height).toFloat()
            )
            // RevealEndListener receives this fragment and handles the reveal's end. Keeping the
            // animator in revealAnimator lets onDestroy cancel it.
            revealAnimator!!.addRevealListener(RevealEndListener(this))
            if (endColor.isPresent) {
                // The colour is applied before the reveal view becomes visible, so the first
                // visible frame already uses it.
                reveal.setBackgroundColor(ColorUtils.parseColor(0, endColor.get()))
            }
            revealAnimator!!.setInterpolator(AnimationInterpolators.REVEAL)
            revealAnimator!!.setDuration(900)
            // The reveal view is made visible only after the listener, colour, interpolator and
            // 900 ms duration are all set.
            reveal.visibility = View.VISIBLE
            revealAnimator!!.start()
        } else {
            closeOrContinue()
        }
    }

    /**
     * A null or empty deeplink only reveals and closes. Otherwise InterstitialDeeplinkHandler gets
     * the first chance. When process returns true, this method neither launches anything nor
     * closes. When it returns false, the link goes through launchDeeplink, which also clears the
     * stored config, and then the screen reveals and closes from the clicked button.
     */
    fun handleCtaClick(deeplink: String?, endColor: String?, clickedView: Button) {
        if (deeplink.isNullOrEmpty()) {
            revealAndClose(Optional.of<View>(clickedView), if (endColor.isNullOrEmpty()) Optional.empty() else Optional.of(endColor))
            return
        }
        // Built on each click from the activity, purchase manager and analytics, so it relies on
        // onCreate having set those lateinit fields.
        val deeplinkHandler = InterstitialDeeplinkHandler(baseActivity,purchaseManager, analytics)
        if (deeplinkHandler.process(deeplink)) {
            return
        }
        launchDeeplink(deeplink)
        revealAndClose(Optional.of<View>(clickedView), if (endColor.isNullOrEmpty()) Optional.empty() else Optional.of(endColor))
    }

    /** The sign-in started from the sign-up page succeeded: the screen is done. */
    fun onLoggedIn() {
        closeOrContinue()
    }

    fun closeActivity() {
        activity?.finish()
    }

    /**
     * Throws when the inflated layout has no skipButton. setupSkipButton reaches it only when the
     * skip flag is set.
     */
    fun requireSkipButton(): MaterialButton {
        return skipButton ?: throw IllegalStateException("skip button should not be null")
    }

    /**
     * Does nothing when the flag is false, so the button keeps its layout visibility. When the
     * flag is set, the top margin becomes dpToPx(16) plus the top inset; for example, if
     * dpToPx(16) yields 48 and the inset is 24 px, the margin is 72 px.
     */
    private fun setupSkipButton(skipButtonStyle: FlaggedValue) {
        if(!skipButtonStyle.flag) return
        ToolbarUtils.onTopInset(requireSkipButton()) { height ->
            ToolbarUtils.setTopMargin(DimensionUtils.dpToPx(16) + height, requireSkipButton())
        }
        requireSkipButton().visibility=View.VISIBLE
        // The click listener receives the FlaggedValue itself together with this fragment.
        requireSkipButton().setOnClickListener(DispatchingClickListener(0, this, skipButtonStyle))

    }

    /**
     * Handles two literal scheme strings. The first tries the launch intent of a fixed mail
     * package; when that package is missing or cannot be resolved, it falls back to a chooser over
     * a VIEW intent for a web address. The second opens a chooser of apps in the email category.
     * Any other string opens nothing. Afterwards the flow continues with a host, or the activity
     * finishes.
     */
    fun openDeeplinkApp(deeplink: String) {
        val context = requireContext()
        if (deeplink == "googlegmail://") {
            val packageManager = requireNotNull(context.packageManager)
            var intent = packageManager
                    .getLaunchIntentForPackage("com.google.android.gm")
            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
            }
            if (intent != null && intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            } else {
                intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse("https://mail.google.com/")
                )
                context.startActivity(Intent.createChooser(intent, null))
            }
        } else if (deeplink == "message://") {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addCategory(Intent.CATEGORY_APP_EMAIL)
            // A null title lets the chooser use the system's default title.
            context.startActivity(Intent.createChooser(intent, null))
        }
        if (findHost().isPresent) {
            findHost().get().continueOnboarding()
        } else {
            closeActivity()
        }
    }


    /**
     * A null style shows the button at once. Otherwise a 1000 ms alpha fade from 0 to 1 starts
     * after style.duration ms, FadeInStartListener receives the button, and the animator is
     * tracked so it can be cancelled.
     */
    private fun animateButtonIn(button: Button, buttonStyle: DurationHolder?) {
        if (buttonStyle == null) {
            // button should be visible
            button.visibility = View.VISIBLE
            return
        }
        val objectAnimator = ObjectAnimator.ofFloat(button, View.ALPHA, 0f, 1f)
        objectAnimator.startDelay = buttonStyle.duration
        objectAnimator.duration = 1000
        objectAnimator.interpolator = AnimationInterpolators.DEFAULT
        objectAnimator.addListener(FadeInStartListener(button))
        runningAnimators.add(objectAnimator)
        objectAnimator.start()
    }

    /**
     * Only an OnboardingFlowHost context becomes the host; any other context leaves host null, and
     * the screen runs standalone.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnboardingFlowHost) {
            host = context
        }
    }

    /**
     * Called before rebinding in onScreenRequested and again in onDestroyView. Clearing the list
     * after cancelling means the list no longer holds those animators.
     * backgroundLottieAnimationView is lateinit, so this must not run before onViewCreated has
     * assigned it.
     */
    private fun cancelAnimations() {
        for (anim in runningAnimators) {
            anim.cancel()
        }
        runningAnimators.clear()
        lottieAnimationView?.cancelAnimation()
        backgroundLottieAnimationView.cancelAnimation()
    }

    /**
     * Fills every lateinit service field from the DI components before any view or click code uses
     * them. The purchase manager and deeplink launcher come from the activity-level component, and
     * analytics and abstractedAnalytics both come from the same app-level provider.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screenComponent = (ComponentLookup.getComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))


        val appComponent = screenComponent.appComponent
        analytics = appComponent.analyticsTrackerProvider.get()
        uiStorage = appComponent.uiStorage
        picasso = appComponent.picassoProvider.get() as Picasso
        val parentActivityComponent = screenComponent.appComponentImpl
        purchaseManager = parentActivityComponent.androidPurchaseManagerProvider.get()
        lottieLoader = appComponent.lottieLoader()
        transportBackend = appComponent.transportBackendProvider.get()

        onboardingStepPresenter = screenComponent.onboardingPresenterProvider.get()
        deeplinkLauncher = parentActivityComponent.deeplinkLauncherProvider.get()
        val activityAppComponent = parentActivityComponent.appComponent
        // The presenter is built by hand from the activity component's analytics, storage and
        // keyword resolver, not taken from a provider.
        interstitialScreenPresenter = InterstitialScreenPresenterImpl(
                activityAppComponent.analyticsTrackerProvider.get(), activityAppComponent.uiStorage,
                DependencyBundle(activityAppComponent.keywordResolverProvider.get(), TimeSourceProvider(activityAppComponent.keywordResolverProvider.get(), LazyUtils()), LazyUtils())
        )
        // Created directly, not taken from a component.
        adProvider = AdProvider()
        val ruleEngine: RuleEngine = appComponent.ruleEngine
        abstractedAnalytics = appComponent.analyticsTrackerProvider.get()
        userAuthManager = appComponent.userAuthManagerProvider.get()
    }

    /**
     * Picks the Lottie layout when the config has a Lottie URL. Because this reads screenConfig,
     * invalid init params make this call throw.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                if(getScreenConfig().hasLottieUrl()) R.layout.fragment_interstitial_life_sum_lottie else R.layout.fragment_interstitial_life_sum,
                container,
                false)
    }

    /**
     * Cancels a reveal that is still running when the fragment is destroyed.
     */
    override fun onDestroy() {
        if (revealAnimator != null) {
            revealAnimator!!.cancel()
        }
        super.onDestroy()
    }

    /**
     * Stops every tracked animation and removes both pending main-thread runnables, so none of
     * them touches views after the view is gone. It then detaches the presenter attached in
     * onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelAnimations()
        val action = pendingRevealAction
        if (action != null) {
            mainHandler.removeCallbacks(action)
        }
        val timeout = adTimeoutRunnable
        if (timeout != null) {
            mainHandler.removeCallbacks(timeout)
        }
        interstitialScreenPresenter.detach(this)
    }

    override fun onDetach() {
        super.onDetach()
        host = null
    }

    /**
     * Removes the listener under the list's lock, matching the synchronized add in onResume, so ad
     * events reach this fragment only while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        val provider = adProvider
        synchronized(provider.listeners) {
            provider.listeners.remove(adStateListener)
        }
    }

    /**
     * Clearing wasAdShown first means the post-ad logic runs once per shown ad. If the ad has
     * granted its reward, the flow continues with the config's post-reward deeplink. If the ad is
     * still showing, the listener is registered to hear about it later. Otherwise nothing else
     * happens.
     */
    override fun onResume() {
        super.onResume()
        if (wasAdShown) {
            wasAdShown = false
            if (adProvider.isRewarded) {
                Ln.i("InterstitialLifeSumFragment", "handleContinuation()")
                continueWithDeeplink(getScreenConfig().postRewardDeeplink)
            } else if (adProvider.isAdShowing) {
                Ln.i("InterstitialLifeSumFragment", "registering callback")
                val provider = adProvider
                synchronized(provider.listeners) {
                    provider.listeners.add(adStateListener)
                }

            }
        }
    }


    /**
     * Views read with !! must exist in the inflated layout or this throws. The init params choose
     * the screen type, and any other source closes the activity before the presenter is attached.
     * For onboarding steps, the step is bound after showScreen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootInterstitialView=view.findViewById(R.id.rootInterstitialView)!!
        backgroundLottieAnimationView=view.findViewById(R.id.backgroundLottieAnimationView)!!
        titleTextView = view.findViewById(R.id.title)!!
        subtitleView = view.findViewById(R.id.subtitle)
        ctaButton = view.findViewById(R.id.ctaButton)!!
        negativeButton = view.findViewById(R.id.negativeButton)!!
        closeButton = view.findViewById(R.id.closeButton)!!
        termsTextView = view.findViewById(R.id.termsText)
        skipButton = view.findViewById(R.id.skipButton)
        loginBottomBlock = view.findViewById(R.id.loginBottomBlock)
        contentLayout = view.findViewById(R.id.contentLayout)!!
        progressBar = view.findViewById(R.id.progressBarView)
        lottieContainer = view.findViewById(R.id.lottieAnimationViewContainer)
        lottieAnimationView = view.findViewById(R.id.animation)
        reveal = view.findViewById(R.id.reveal)!!
        backgroundImage = view.findViewById(R.id.backgroundImage)!!


        val screen: ScreenType
        val params = initParams.value
        if (params is InterstitialSource.Config) {
            screen = ScreenType.INTERSTITIAL_SCREEN
        } else if (params is InterstitialSource.OnboardingStep) {
            screen = ScreenType.ONBOARDING_SCREEN
        } else {
            closeActivity()
            return
        }
        interstitialScreenPresenter.attach(this)
        interstitialScreenPresenter.showScreen(getScreenConfig(), screen)

        if (params is InterstitialSource.OnboardingStep) {
            onboardingStepPresenter.bindStep(params.onboardingStepInterstitial)
        }

        // On each top-inset callback, the close button's top margin is set to the inset, and the
        // content's top padding to the inset plus spacing_xxl_2. For example, a 63 px inset and a
        // 48 px dimension give 111 px. The values are set, not added, so repeated callbacks do not
        // accumulate.
        ToolbarUtils.onTopInset(view) { height ->
            val closeButtonLayoutParams = closeButton.layoutParams as ViewGroup.MarginLayoutParams
            closeButtonLayoutParams.topMargin =height
            closeButton.layoutParams=closeButtonLayoutParams

            val basePadding = this.resources.getDimensionPixelSize(R.dimen.spacing_xxl_2)
            val contentLayoutPadding=height+basePadding
            contentLayout.setPadding(contentLayout.paddingLeft,contentLayoutPadding,contentLayout.paddingRight,contentLayout.paddingBottom)
        }

    }

    /**
     * If the views were never created, as the uninitialised closeButton shows, this exits without
     * animation and first clears the stored config when standalone. Otherwise it goes through
     * closeScreen, which may animate.
     */
    override fun setCallback(contractAnimator: OnBoardingStepCallback) {
        if(!::closeButton.isInitialized) {
            if (!findHost().isPresent) {
                uiStorage.clearInterstitialScreenConfig()
            }
            closeOrContinue()
        }
        else {
            closeScreen()
        }

    }

    /**
     * Cancels earlier animations and paints the root background from the first element of
     * model.background, with R.color.black passed as the fallback. Then it handles the optional
     * second element, a TextValue that describes the background content.
     */
    override fun onScreenRequested(model: InterstitialScreenParams) {
        cancelAnimations()
        val backgroundColor=model.background.first as String?
        //fill root view background
        val resolvedBackgroundColor=ColorUtils.resolveColor(requireContext(), backgroundColor,  R.color.black)
        rootInterstitialView.setBackgroundColor(resolvedBackgroundColor)
        // then bind content
        val background1 = model.background.second as TextValue?
        if (background1 != null) {
            // A TextEvent background is shown as an image, and a TextLabel background as a Lottie
            // animation.
            when(background1){
                is TextEvent->{
                    backgroundImage.visibility=View.VISIBLE
                    backgroundLottieAnimationView.visibility=View.GONE
                    val url =background1.value
                    val viewContext=backgroundImage.context
                    // A non-zero id from getResourceId is shown as a local image instead of
                    // downloading the url, and content is bound right away.
                    val imageOverrideUrl =ResourceUtils.getResourceId(viewContext,url,false)
                    // if there is a override for this background, set the overridden image
                    if(imageOverrideUrl!=0){
                        backgroundImage.setImageResource(imageOverrideUrl)
                        // then bind text
                        bindContent(model)
                    } else{
                        // In the remote path, content binding waits. A runnable built around
                        // bindContent is posted for 1000 ms later, InterstitialLoadCallback
                        // receives this fragment for the Picasso load, and the placeholder
                        // drawable shows in the meantime.
                        val action =FragmentTransactions(19, this)
                        { bindContent(model) }
                        adTimeoutRunnable=action
                        mainHandler.postDelayed(action,1000L)
                        val callback= InterstitialLoadCallback(this)
                        val placeholderDrawable: Int = R.drawable.img_interstitial_bg
                        picasso.load(url).placeholder(placeholderDrawable)
                                .into(backgroundImage, callback)
                    }
                }
                is TextLabel->{
                    backgroundImage.visibility=View.GONE
                    backgroundLottieAnimationView.visibility=View.VISIBLE
                    val url=background1.value
                    // Errors from this request go to LottieErrorLogger. Text is bound without
                    // waiting for the animation to load.
                    val request=lottieLoader.load(url,false)
                    request.intoView(backgroundLottieAnimationView,LottieErrorLogger(request))
                    // directly bind text
                    bindContent(model)
                }
                else->{
                }
            }
        } else {
            // directly bind text
            bindContent(model)
        }
    }

    /**
     * A null delay shows the view at once and never calls onAnimationEnd. Otherwise an alpha fade
     * from 0 to 1 and a slide up to the current translation run together for 1200 ms after
     * delay.duration ms, and FadeInEndListener receives the callback. For example, with
     * translationY 0 and dpToPx(20) giving 40, the view slides from 40 px to 0.
     */
    private fun animateTextIn(view: TextView, delay: DurationHolder?, onAnimationEnd: (() -> Unit)?): Unit {
        if (delay == null) {
            view.visibility = View.VISIBLE
            return
        }
        val objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
        val translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y,
                view.translationY + DimensionUtils.dpToPx(20), view.translationY)
        val animatorSet = AnimatorSet()
        animatorSet.startDelay = delay.duration
        animatorSet.duration = 1200
        animatorSet.interpolator = DECELERATE_INTERPOLATOR
        animatorSet.playTogether(objectAnimator, translation)
        animatorSet.addListener(FadeInEndListener(view, onAnimationEnd))
        runningAnimators.add(animatorSet)
        animatorSet.start()
    }

    /**
     * Fills the screen in a fixed order: close button, title with its animation and optional
     * reward-time action, subtitle, buttons chosen by the tracking provider type, and finally the
     * optional foreground Lottie.
     */
    private fun bindContent( contet: InterstitialScreenParams) {
        //buttons
        closeButton.visibility=if(!contet.interstitialScreenConfig.isHideCloseIcon) View.VISIBLE else View.GONE
        closeButton.setOnClickListener(DialogClickHandler(this, 14))

        // title
      val modal=contet.titleInterstitialModel
        val rewardVideoShowTime = contet.timeHolder
        // Runs after the title fade-in when timeHolder is present. It removes any previously
        // posted DelayedAction and posts a new one timestamp ms later, so at most one is pending
        // at a time.
        val onTitleShown: () -> Unit ={
           rewardVideoShowTime?.let {
               pendingRevealAction?.let { previous -> mainHandler.removeCallbacks(previous) }
               pendingRevealAction= DelayedAction(this, 2)
               mainHandler.postDelayed(pendingRevealAction!!, it.timestamp)
           }
        }
        titleTextView.text=modal.text
        val isGradient=modal.isGradient
        // Used when modal.color cannot be resolved: gradient titles fall back to white_90pc, all
        // others to white.
        val titleColor = if (isGradient) R.color.white_90pc else R.color.white
        val titleTextColor = ColorUtils.resolveColor(requireContext(), modal.color, titleColor)
        titleTextView.setTextColor(titleTextColor)

        if(!isGradient){
            // position ordinal 1 centers the title vertically, ordinal 2 places it above the subtitle
            val position = modal.position?.ordinal
            if(position==1){
                val params= titleTextView.layoutParams as RelativeLayout.LayoutParams
                // addRule with subject 0 removes the layout's BELOW anchor before the new rule is
                // added, so the two rules do not conflict.
                params.addRule(RelativeLayout.BELOW,0)
                params.addRule(RelativeLayout.CENTER_VERTICAL)
                titleTextView.layoutParams=params
            }
            else if(position==2){
                val params= titleTextView.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.BELOW,0)
                params.addRule(RelativeLayout.ABOVE,R.id.subtitle)
                titleTextView.layoutParams=params
                // A title placed above the subtitle is also set to 24 sp with the normal typeface.
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
                titleTextView.setTypeface(null, Typeface.NORMAL)
            }
        }
        animateTextIn(titleTextView, modal.animation, onTitleShown)
        // subtitle
        subtitleView?.let{
            val subTitleModal=contet.resourceProvider

            if(subTitleModal!=null){
                // Lottie layouts fall back to white_70pc subtitle text, and other layouts to
                // white.
                val subtitlecolor= if(getScreenConfig().hasLottieUrl()) R.color.white_70pc else R.color.white
                it.text = subTitleModal.first as String?
                it.setTextColor(ColorUtils.resolveColor(requireContext(),getScreenConfig().subtitleColor,subtitlecolor))
                animateTextIn(it, subTitleModal.third as DurationHolder?, null)
            }else{
                it.visibility = View.GONE
            }
        }
        // buttons
        val dataHolder=contet.trackingProvider
        val skipButtonModel = contet.skipButtonInterstitialModel
        // A DualSourceAdapter carries a positive and a negative button model. A KeyedBinding sets
        // up the login variant with terms text and a sign-in CTA. Any other type leaves the
        // buttons as inflated.
        when (dataHolder) {
            is DualSourceAdapter -> {
                setupSkipButton(skipButtonModel)
                val positiveModel = dataHolder.first
                // A null positive model hides the CTA; otherwise the model's id is used as the
                // button label.
                if(positiveModel==null){
                    ctaButton.visibility=View.GONE
                }
                else {

                    ctaButton.text=positiveModel.id
                    val buttonColor=if(getScreenConfig().hasLottieUrl()) R.color.dark_pink else R.color.white
                    // A StringPair sets the text colour and a background tint. ColorSpec.NONE sets
                    // only the default text colour. Any other value is reported through
                    // RuntimeAssert.crashInDebug and leaves the colours unchanged.
                    when(val config=positiveModel.config){
                        is StringPair->{
                            ctaButton.setTextColor(ColorUtils.resolveColor(requireContext(),config.title,buttonColor))
                            ViewCompat.setBackgroundTintList(ctaButton, ColorStateList.valueOf(ColorUtils.parseColor(0,config.backgroundColor)))
                        }
                        ColorSpec.NONE->{
                            ctaButton.setTextColor(ContextCompat.getColor(requireContext(),buttonColor))
                        }
                        else->{
                            RuntimeAssert.crashInDebug("error with handling cta button colors")
                        }

                    }
                    ctaButton.setOnClickListener(DeeplinkClickListener(this, 0))
                    animateButtonIn(ctaButton, positiveModel.style)
                }

                // Follows the same rules as the CTA, except that non-Lottie layouts fall back to
                // black_two for the text colour.
                val negativeModel= dataHolder.second
                if(negativeModel==null){
                    negativeButton.visibility=View.GONE
                } else{
                    negativeButton.text=negativeModel.id
                    val buttonColor=if(getScreenConfig().hasLottieUrl()) R.color.dark_pink else R.color.black_two
                    when(val config=negativeModel.config){
                        is StringPair->{

                            negativeButton.setTextColor(ColorUtils.resolveColor(requireContext(),config.title,buttonColor))
                            ViewCompat.setBackgroundTintList(negativeButton, ColorStateList.valueOf(ColorUtils.parseColor(0,config.backgroundColor)))

                        }
                        ColorSpec.NONE->{

                            negativeButton.setTextColor(ContextCompat.getColor(requireContext(),buttonColor))
                        }
                        else->{
                            RuntimeAssert.crashInDebug("error with handling negative button colors")
                        }


                    }
                    negativeButton.setOnClickListener(NegativeButtonClickListener(this, 0))
                    animateButtonIn(negativeButton, negativeModel.style)
                }
            }
            is KeyedBinding -> {
                val stringModal = dataHolder

                   setupSkipButton(skipButtonModel)
                   // The login variant needs termsText in the layout and throws without it.
                   val terms = termsTextView ?: throw IllegalStateException("terms text view should not be null")
                   terms.visibility=View.VISIBLE
                   val line1 = getString(R.string.terms_and_conditions_line1)
                   val line2 = getString(R.string.terms_and_conditions_line2)
                   val spannable= SpannableString(line1+" "+line2)
                   // Only the second line is underlined: the span runs from the first occurrence
                   // of line2 to the end. For example, line1 "Agree to" and line2 "Terms" give
                   // "Agree to Terms", with the span covering indices 9 to 14.
                   spannable.setSpan(
                           UnderlineSpan(), spannable.indexOf(line2) , spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                   )
                   terms.text=spannable
                   terms.setOnClickListener(NegativeButtonClickListener(this,1))

                   // Here the negative button takes its colours from store.config and its label
                   // from store.style; an unrecognised config keeps the current colours.
                   val buttonConfig=stringModal.store.config as ColorSpec?
                   when(buttonConfig){
                      is StringPair->{

                          negativeButton.setTextColor(ColorUtils.resolveColor(requireContext(),
                              buttonConfig.title,R.color.black_two))
                          ViewCompat.setBackgroundTintList(negativeButton, ColorStateList.valueOf(ColorUtils.parseColor(0,buttonConfig.backgroundColor)))
                      }
                      ColorSpec.NONE->{

                          negativeButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_two))
                      }
                      else->{
                      }
                   }
                   negativeButton.text=stringModal.store.style as String?
                   negativeButton.visibility=View.VISIBLE
                   negativeButton.setOnClickListener(DeeplinkClickListener(this,1))
                   negativeButton.letterSpacing = 0.0f
                   negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                   negativeButton.typeface = StringUtils.getTypeface()
                   negativeButton.isAllCaps = false

                   //ctaButton to continue with google

                   ctaButton.letterSpacing = 0.0f
                   ctaButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                   ctaButton.typeface = StringUtils.getTypeface()
                   ctaButton.isAllCaps = false
                   // Clearing iconTint keeps the icon's own colours, and the icon sits before the
                   // text with 10 dp padding.
                   ctaButton.icon= ContextCompat.getDrawable(requireContext(),R.drawable.ic_google_login)
                   ctaButton.iconTint=null
                   ctaButton.iconPadding= DimensionUtils.dpToPx(10)
                   ctaButton.iconGravity=MaterialButton.ICON_GRAVITY_TEXT_START
                   ctaButton.backgroundTintList=ColorStateList.valueOf(ContextCompat.getColor(requireContext(),R.color.white))

                   ctaButton.text=getString(R.string.login_continue_google)
                   ctaButton.setTextColor(ContextCompat.getColor(requireContext(),R.color.black))
                   ctaButton.visibility=View.VISIBLE
                   ctaButton.setOnClickListener(ClickDispatcher(this, 16))
                   // Runs only when the KeyedBinding has a colour. For example, a colour at HSL
                   // lightness 0.6 is drawn at 0.3, while one at 0.2 stays at 0.2; both are drawn
                   // at 80% alpha.
                   stringModal.color?.let{ color ->

                       val parsedColor=ColorUtils.parseColor(0,color)
                       val hsl=FloatArray(3)
                       ColorAlphaUtils.colorToHsl(hsl,parsedColor)

                       // darken the bottom block to at most 30% lightness
                       hsl[2]=Math.min(hsl[2],0.3f)

                       ViewUtils.setBackgroundColor(ColorUtils.withAlpha(0.8f,ColorAlphaUtils.hslToColor(hsl)),loginBottomBlock)
                       val bottomBlock = loginBottomBlock ?: throw IllegalStateException("login bottom block should not be null")
                       bottomBlock.visibility=View.VISIBLE

                   }

            }

            else -> {
            }
        }
        /// Lottie
        val config=contet.interstitialScreenConfig
        // Uses !! on the Lottie views, the progress bar and lottieUrl, so this throws if the
        // layout lacks those views. Content alpha is set to 0 here, and LottieAnimationListener
        // receives the content layout when the composition loads.
        if(config.hasLottieUrl()) {
            val container=lottieContainer!!
            val lottieView=lottieAnimationView!!
            val loader=progressBar!!
            val layout=contentLayout
            val url=config.lottieUrl!!
            val isLoop=config.isLottieLoop
            val lottieLoader=lottieLoader
            val _callbacks=actionResultListener.value
            layout.alpha=0f
            lottieView.addLottieOnCompositionLoadedListener(LottieAnimationListener(layout, 0))
            val request=lottieLoader.load(url,true)
            // A white spinner appears only when the request reports isValidUrl as false;
            // ProgressHideListener receives the spinner, the animation view and the callbacks.
            if(!request.isValidUrl) {
                val progressBarDrawable = loader.indeterminateDrawable
                progressBarDrawable?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
                loader.visibility = View.VISIBLE
            }
            val progressHideListener = ProgressHideListener(loader, lottieView, _callbacks)
            lottieView.addAnimatorListener(progressHideListener)
            // set loop
            if (isLoop) {
                // Looping configs repeat forever; otherwise the view's repeat count is left
                // unchanged.
                lottieView.repeatCount = ValueAnimator.INFINITE
            }
            val lottieSizeUpdater = LottieSizeUpdater(container, lottieView)
            lottieView.addLottieOnCompositionLoadedListener(lottieSizeUpdater)
            // InterstitialActionCallback wraps the same actionResultListener value that was passed
            // to ProgressHideListener.
            request.intoView(lottieView, InterstitialActionCallback(_callbacks))
        }

    }

    /**
     * When ads are enabled and a rewarded ad is available, wasAdShown is set before showing so
     * onResume can resume afterwards. The placement is the deeplink with every "showRewardVideo/"
     * removed, so "showRewardVideo/bonus" becomes "bonus". Otherwise the reason no ad was shown is
     * tracked, and the flow continues or closes at once.
     */
    fun showRewardVideo(deeplink: String) {
        val provider = adProvider
        val adsEnabled = provider.isEnabled()
        if (adsEnabled && provider.rewardedAdSource.isAdAvailable()) {
            wasAdShown = true
            val placement = deeplink.replace("showRewardVideo/", "")
            val rewardProvider = adProvider
            val rewardAction = getScreenConfig().rewardAction
            val canShow = rewardProvider.isEnabled()
            val adSource = rewardProvider.rewardedAdSource
            if (!canShow || !adSource.isAdAvailable()) {
                RuntimeAssert.crashInDebug("called showRewardVideo() while canShowRewardVideo() is false")
            } else {
                rewardProvider.rewardAction = rewardAction
                // Resetting isRewarded means onResume continues to the post-reward deeplink only
                // if this ad grants the reward.
                rewardProvider.isRewarded = false
                adSource.show(placement)
            }
        } else {
            if (adProvider.isEnabled()) {
                abstractedAnalytics.trackAdShowFailed("No ad is available")
            } else {
                abstractedAnalytics.trackAdShowFailed("Ads disabled")
            }
            if (findHost().isPresent) {
                findHost().get().continueOnboarding()
            } else {
                closeActivity()
            }
        }
    }

    override fun getScreenName(): String {
        return "InterstitialLifeSumFragment"
    }

    override fun getLogTag(): String {
        return "InterstitialLifeSumFragment"
    }

    companion object {
        private const val INTERSTITIAL_FRAGMENT_INIT_PARAMS_KEY = "INTERSTITIAL_FRAGMENT_INIT_PARAMS_KEY"
        /**
         * JvmField exposes the interpolator as a plain static field; animateTextIn uses it for
         * text fade-ins.
         */
        @JvmField
        val DECELERATE_INTERPOLATOR = DecelerateInterpolator(0.85f)

        /**
         * Stores the source as a Serializable argument under the private key, so initParams can
         * read it back, including after recreation.
         */
        fun newInstance(source: InterstitialSource): InterstitialLifeSumFragment {
            val fragment = InterstitialLifeSumFragment()
            val args = Bundle()
            args.putSerializable(INTERSTITIAL_FRAGMENT_INIT_PARAMS_KEY,source)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var purchaseManager: AndroidPurchaseManager
    private lateinit var picasso: Picasso
    private lateinit var deeplinkLauncher: AndroidDeeplinkLauncher
    private lateinit var lottieLoader: LottieLoader
    private lateinit var analytics: AnalyticsTracker
    private lateinit var abstractedAnalytics : AnalyticsTracker
    lateinit var userAuthManager: UserAuthManager
    lateinit var adProvider: AdProvider
    lateinit var onboardingStepPresenter: OnboardingStepActionsPresenter
    lateinit var interstitialScreenPresenter: BaseInterstitialPresenter
    private lateinit var transportBackend: TransportBackend
    /**
     * Set in onViewCreated; null when the inflated layout has no such view.
     */
    var lottieContainer : ViewGroup? = null
    var lottieAnimationView : LottieAnimationView? = null
    var progressBar : ProgressBar? = null
}

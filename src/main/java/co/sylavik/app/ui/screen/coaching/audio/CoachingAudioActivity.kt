/*
 * Runs the audio coaching screen. It reads the coaching id, type, trigger and context from the
 * launching intent. It asks the injected presenter to start the coaching, and the presenter
 * reports back through the CoachingView callbacks. showCoaching is the central step: it stores the
 * coaching model, builds the audio controller, starts and binds CoachingService, and loads the
 * content into the web view. Several members depend on that order: isDarkTheme, pauseAudio and
 * onServiceConnected need the model or the controller to exist. Non-premium content is limited and
 * later unlocked, either from onStart once the user is premium or from onPurchaseSuccess. Dialogs
 * that cannot be shown while state is saved are deferred to onResume.
 */
package co.sylavik.app.ui.screen.coaching.audio

import android.animation.Animator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.sound.AudioSource
import audiocoaching.AudioEventsListener
import audiocoaching.CoachingWebViewCallbacks
import audiocoaching.ConsumerAdapter
import audiocoaching.MuteNotificationsClickListener
import audiocoaching.PlaybackSubscribeListener
import audiocoaching.PlayerEventListener
import audiocoaching.PricingPlaceholderUpdater
import audiocoaching.ResumeSubscribeListener
import audiocoaching.ScrollCallbacks
import audiocoaching.ToolbarInsetsListener
import app.tasks.CoachingSetupTask
import app.purchase.ProductsFetchReporter
import co.sylavik.app.R
import co.sylavik.app.android.service.CoachingService
import co.sylavik.app.billing.AndroidPurchaseManager
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.deeplink.handler.InterceptingDeeplinkHandler
import co.sylavik.app.deeplink.handler.InterstitialDeeplinkHandler
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.ShareManager
import co.sylavik.app.ui.screen.coaching.video.CynoDexActivity
import co.sylavik.app.ui.screen.congrat.CongratReinforceActivity
import co.sylavik.app.ui.screen.feedback.SupportNavigator
import co.sylavik.app.ui.screen.skilllevel.WebViewHelper
import co.sylavik.app.ui.views.AudioPlaybackController
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.Ln
import co.sylavik.shared.billing.BillingClient
import co.sylavik.shared.data.CoachingConfig
import co.sylavik.shared.data.Habit
import co.sylavik.shared.data.Ritual
import co.sylavik.shared.data.enums.DailyCoachingType
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext
import co.sylavik.shared.ruleengine.data.congrat.Screen
import co.sylavik.shared.util.RuntimeAssert
import coaching.CoachingPresenterBase
import coaching.CoachingView
import databinding.ActivityCoachingBinding
import databinding.MenuItemCoachingNotificationsBinding
import deeplink.PayDeepLink
import deeplink.PayWebDeepLink
import app.ui.dialogs.ViewClickHandler
import app.ui.dialogs.AlertDialogs
import app.ui.dialogs.GoalAcceptDialog
import co.sylavik.shared.config.Feature
import app.animation2.WebViewBridge
import app.animation2.DurationFormatter
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.keyword.KeywordResolver
import app.deeplink3.DeeplinkUrlResolver
import loading.LoadedContentConsumer
import app.backend.TaggedCallback
import menus.MenuItemClickListener
import coachingcard.CoachingCardModel
import app.notification.DailyCoachingNotificationContent
import app.videocontent.AutoPlayNextConfig
import app.pricing.PricePlaceholderFormatter
import app.tasks2.DialogClickListener
import ritual.defaults.DefaultRitualTimeResolver
import app.scene.SceneParcels
import services.ServiceUtils
import app.storage2.UserStorage
import text.StringUtils
import toolbar.ToolbarUtils
import app.coaching5.CoachingContentLoader
import viewmodel.CoachingActionsListener
import viewmodel.CoachingNotificationsListener
import viewmodel.CoachingViewModel
import web.WebViewCallbacks
import android.animation.AnimatorListenerAdapter
import app.ui.util.ColorUtils
import app.ui.util.MessageDialogBuilder
import app.ui.util.SnackbarUtils

class CoachingAudioActivity : BaseActivity(), ComponentProvider<Any>, CoachingView, CoachingActionsListener,
    CoachingNotificationsListener, ServiceConnection {

    @Inject lateinit var presenter: CoachingPresenterBase
    @Inject lateinit var featureToggles: Feature
    @Inject lateinit var ritualDefaultConfigsProvider: DefaultRitualTimeResolver
    @Inject lateinit var userStorage: UserStorage
    @Inject lateinit var shareManager: ShareManager
    @Inject lateinit var keywordResolver: KeywordResolver
    @Inject lateinit var deeplinkResolver: DeeplinkUrlResolver
    @Inject lateinit var deepLinkLauncher: AndroidDeeplinkLauncher
    @Inject lateinit var androidPurchaseManager: AndroidPurchaseManager
    @Inject lateinit var pricingPlaceholdersResolver: PricePlaceholderFormatter
    @Inject lateinit var purchaseManager: BillingClient
    @Inject lateinit var billingListener: BillingClient.PremiumListener
    @Inject lateinit var customTabActivityHelper: WebViewBridge
    @Inject lateinit var supportNavigator: SupportNavigator
    @Inject lateinit var timeHelper: DurationFormatter
    @Inject lateinit var productFetchAnalytics: ProductsFetchReporter
    @Inject lateinit var loadTextFromPathUseCase: CoachingContentLoader

    /**
     * Assigned only in showCoaching. onDestroy checks coachingLoaded before touching it, and
     * pauseAudio, onResume and the menu handlers rely on showCoaching having run.
     */
    lateinit var audioController: AudioPlaybackController
    lateinit var binding: ActivityCoachingBinding
    lateinit var notificationsBinding: MenuItemCoachingNotificationsBinding
    lateinit var viewModel: CoachingViewModel
    var coachingModel: CoachingCardModel? = null
    var coachingService: CoachingService? = null
    /**
     * True only if bindService succeeded, so onDestroy unbinds only a connection that exists.
     */
    private var serviceBound: Boolean = false
    /**
     * Set from the coaching config when it carries a positive limit, and cleared by unlockContent.
     */
    var freeScrollPercentageLimit: Int? = null
    var deeplink: String? = null
    var notificationsActive: Boolean = true
    /**
     * Set when non-premium content is shown, so a later onStart can unlock the content once the
     * user has become premium.
     */
    var pendingReload: Boolean = false
    /**
     * Records a subscribe dialog that could not be shown because fragment state was already saved;
     * onResume shows it.
     */
    var pendingSphereSubscribeDialog: Boolean = false
    var savedFreeScrollLimit: Int? = null
    /**
     * Captured by pauseAudio, so onResume resumes playback only if it was running before the
     * pause.
     */
    var audioWasPlaying: Boolean = false

    /**
     * AudioInterpolatorProvider is itself the lazy initializer, so the interpolator is built once,
     * on its first use in showAutoPlay.
     */
    val interpolator by lazy(AudioInterpolatorProvider)
    val notificationContentProvider = DailyCoachingNotificationContent(this)

    val coachingId: String? by lazy { intent.getStringExtra("coachingId") }

    val coachingContext: CoachingContext by lazy {
        // Falls back to an empty context when the extra is absent, as it is for the deeplink
        // intent.
        intent.getSerializableExtra("coachingContext") as CoachingContext? ?: CoachingContext.create(null, null)
    }

    val source: CoachingPresenterBase.CoachingTrigger by lazy {
        // The cast is to a non-null type, so every launching intent must carry "source"; a missing
        // extra throws on first read. Both createIntent and DeeplinkIntents set it.
        intent.getSerializableExtra("source") as CoachingPresenterBase.CoachingTrigger
    }

    val type: DailyCoachingType? by lazy {
        // Accepts the enum itself or its name as a String. valueOf throws on a name that matches
        // no constant, and any other value or a missing extra yields null.
        when (val type = intent.getSerializableExtra("type")) {
            is DailyCoachingType -> type
            is String -> DailyCoachingType.valueOf(type)
            else -> null
        }
    }

    val autoplayEnabled: Boolean by lazy { intent.getBooleanExtra("autoplayEnabled", false) }

    /**
     * Both delegates call invalidateOptionsMenu when the value actually changes, so
     * onPrepareOptionsMenu re-evaluates item visibility.
     */
    var coachingLoaded: Boolean by CoachingLoadedProperty(false, this)
    var headerViewVisible: Boolean by HeaderViewVisibleProperty(true, this)

    /**
     * Builds the screen component and injects this activity into it as a side effect of the first
     * read, which setupActivityComponent and provideComponent both trigger.
     */
    val activityComponent by lazy {
        val component = ComponentLookup.getScreenInjector(this)
        component.injectCoachingAudioActivity(this)
        component
    }

    override fun provideComponent(): Any = activityComponent

    override fun getScreenName(): String = "CoachingAudioActivity"

    override fun setupActivityComponent() {
        // Reading the component injects this activity
        activityComponent
    }

    /**
     * Offers to add the coaching's habit to a ritual; the click listener receives the ritual and
     * habit so it can act on the user's choice.
     */
    override fun showRitualReminderDialog(ritual: Ritual, habit: Habit) {
        GoalAcceptDialog(this, ritualDefaultConfigsProvider, ritual.name, ritual.type, habit.name, timeHelper)
            .apply {
                clickListener = DialogClickListener(this@CoachingAudioActivity, this, ritual, habit, 1)
            }
            .show()
    }

    /**
     * Shows the locked version of the coaching: it hides the deeplink button, shows the floating
     * purchase button, and resolves keywords in the three config texts before binding the config.
     */
    override fun showNonPremiumContent(coachingConfig: CoachingConfig) {
        // Lets onStart unlock the content if the user turns premium while away from this screen.
        pendingReload = true
        viewModel.deeplinkButtonVisible = false
        viewModel.notifyPropertyChanged(59)
        viewModel.floatingButtonVisible = true
        viewModel.notifyPropertyChanged(60)
        coachingConfig.topSubprintText = keywordResolver.resolve(coachingConfig.topSubprintText)
        coachingConfig.subprintText = keywordResolver.resolve(coachingConfig.subprintText)
        coachingConfig.floatingButtonText = keywordResolver.resolve(coachingConfig.floatingButtonText)
        // The view model now holds the same config object that was passed in, so the blanking
        // below changes the bound texts.
        viewModel.coachingConfig = coachingConfig
        viewModel.notifyPropertyChanged(11)

        // Texts with pricing placeholders stay hidden until the prices are known
        val config = CoachingConfig.clone(coachingConfig)
        // The clone was taken before blanking, so it keeps the original placeholder texts for
        // later filling.
        val topSubprintText = config.topSubprintText
        val hasTopSubprintPricing =
            !topSubprintText.isNullOrEmpty() && pricingPlaceholdersResolver.hasPlaceholders(topSubprintText)
        val subprintText = config.subprintText
        val hasSubprintPricing =
            !subprintText.isNullOrEmpty() && pricingPlaceholdersResolver.hasPlaceholders(subprintText)
        if (hasTopSubprintPricing) {
            // Blanking goes through the bound view model, which is viewModel itself as set in
            // reloadForNewIntent.
            binding.viewModel?.coachingConfig?.topSubprintText = ""
        }
        if (hasSubprintPricing) {
            binding.viewModel?.coachingConfig?.subprintText = ""
        }
        if (hasTopSubprintPricing || hasSubprintPricing) {
            if (PayDeepLink.parse(config.floatingButtonDeepLink).isPresent) {
                PayDeepLink.parse(config.floatingButtonDeepLink)
            } else {
                // The updater runs only when the floating button link parses as a web pay link;
                // Optional.ifPresent skips the consumer when the value is empty.
                val optional = if (PayWebDeepLink.parse(config.floatingButtonDeepLink).isPresent) {
                    PayWebDeepLink.parse(config.floatingButtonDeepLink)
                } else {
                    Optional.empty()
                }
                // Receives both flags and the unblanked clone, so it knows which texts to restore.
                val updater = PricingPlaceholderUpdater(this, hasTopSubprintPricing, hasSubprintPricing, config)
                optional.ifPresent(ConsumerAdapter(0, updater))
            }
        }

        val freeScrollPercentageLimit = coachingConfig.freeScrollPercentageLimit
        // A positive limit, for example 30, is kept for scrolling. A null or 0 limit instead shows
        // the content at once with scrolling turned off.
        if (freeScrollPercentageLimit != null && freeScrollPercentageLimit > 0) {
            this.freeScrollPercentageLimit = freeScrollPercentageLimit
        } else {
            showContent()
            binding.scrollView.setScrollingEnabled(false)
        }
    }

    /**
     * Stores the link for onDeeplinkButtonClicked and swaps the floating button for the deeplink
     * button.
     */
    override fun showDeeplink(deeplink: String) {
        viewModel.deeplinkButtonVisible = true
        viewModel.notifyPropertyChanged(59)
        this.deeplink = deeplink
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)
        // The scroll view's bottom is re-anchored to the top of the deeplink button, so the
        // content ends above the button instead of running under it.
        constraintSet.clear(binding.scrollView.id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.scrollView.id, ConstraintSet.BOTTOM, binding.deeplinkButton.id, ConstraintSet.TOP)
        constraintSet.applyTo(binding.contentLayout)
        viewModel.floatingButtonVisible = false
        viewModel.notifyPropertyChanged(60)
    }

    override fun refreshNotificationsState() {
        // Does nothing until showCoaching has stored a coaching model.
        coachingModel?.let { presenter.loadNotificationsState(it.type()) }
    }

    /**
     * Fades in the auto-play overlay when the presenter supplied an auto-play config. Without a
     * config it does nothing.
     */
    override fun showAutoPlay() {
        val resolvedTitle = viewModel.autoPlayConfig ?: return
        val coachingId = coachingModel?.uid()
        if (coachingId == null) {
            RuntimeAssert.crashInDebug("coachingId should not be null")
            return
        }
        // For example, a countdownSeconds of 5 becomes a 5000 ms countdown for the setup task.
        val durationMs = TimeUnit.SECONDS.toMillis(resolvedTitle.countdownSeconds.toLong())
        val autoPlayView = binding.autoPlayView
        val autoPlayBackground = binding.autoPlayBackground
        // The background fades from its current alpha to 1 over 500 ms after an 800 ms delay. The
        // start action runs CoachingSetupTask when the fade begins. hideAutoPlayView resets the
        // alpha to 0 for the next run.
        autoPlayBackground.animate()
            .setDuration(500L)
            .alpha(1f)
            .setInterpolator(interpolator)
            .setStartDelay(800L)
            .withStartAction(CoachingSetupTask(this, autoPlayView, coachingId, durationMs, autoPlayBackground))
            .start()
    }

    /**
     * Receives the loaded coaching and sets up the whole screen for it. The model must be stored
     * first, because isDarkTheme and the service intent both read it.
     */
    override fun showCoaching(
        coachingModel: CoachingCardModel,
        backgroundFrom: Int,
        backgroundTo: Int,
        presentationSource: CoachingPresenterBase.CoachingTrigger,
        readingTimeSeconds: AutoPlayNextConfig?
    ) {
        this.coachingModel = coachingModel
        // The intent's type can be null or differ from the loaded coaching's type, so the view
        // model is rebuilt for the real type.
        if (coachingModel.type() != type) {
            reloadForNewIntent(coachingModel.type())
        }
        viewModel.autoPlayConfig = readingTimeSeconds
        // A non-blank audio path shows the header with the audio player; otherwise the header is
        // removed from layout.
        val isCoachingMixed = StringUtils.isNotBlank(coachingModel.audio())
        viewModel.headerViewModel.run {
            hasAudio = isCoachingMixed
            notifyPropertyChanged(40)
            notifyPropertyChanged(21)
        }
        binding.coachingHeaderView.root.visibility = if (isCoachingMixed) View.VISIBLE else View.GONE

        if (isDarkTheme()) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }

        val menuItemTextColor = ContextCompat.getColor(
            this, if (isDarkTheme()) R.color.coaching_menu_item_dark else R.color.brown_grey_four
        )
        ViewUtils.tintDrawable(binding.toolbarLayout.toolbar.navigationIcon, menuItemTextColor)

        // A new controller is built on each call, with its own event listener attached.
        val audioPlaybackController = AudioPlaybackController(this, userStorage)
        audioPlaybackController.listener = AudioEventsListener(this, audioPlaybackController)
        audioController = audioPlaybackController

        binding.coachingHeaderView.audioPlayerButton.setOnClickListener(ViewClickHandler(this, 8))
        binding.coachingHeaderView.audioPlayerProgress.setOnPlayerEventListener(PlayerEventListener(this))

        if (isDarkTheme()) {
            val color = ContextCompat.getColor(this, R.color.transparent)
            // On dark themes the web view becomes transparent so the dark window background shows
            // through.
            binding.webView.setBackgroundColor(color)
            binding.webView.setBackgroundResource(android.R.color.transparent)
        }
        // Returning true consumes long presses, so no text selection or context menu opens on the
        // coaching text.
        binding.webView.setOnLongClickListener { true }
        binding.webView.isLongClickable = false
        binding.webView.isHapticFeedbackEnabled = false

        // Marks the controller as created, which onDestroy depends on, and rebuilds the options
        // menu through the delegate.
        coachingLoaded = true

        // Start/bind service
        val model = requireNotNull(this.coachingModel) { "CoachingModel cannot be null to launch the coaching service" }
        val serviceIntent = Intent(this, CoachingService::class.java).apply {
            putExtra("EXTRA_COACHING_ID", model.uid())
            putExtra("EXTRA_COACHING_CONTEXT", coachingContext)
            putExtra("EXTRA_SOURCE", source)
            putExtra("EXTRA_TYPE", model.type())
            putExtra("AUTOPLAY_ENABLED", autoplayEnabled)
        }
        // Starting the service before binding keeps it alive independently of the binding.
        // BIND_AUTO_CREATE creates it if it is not running yet.
        ServiceUtils.startService(this, serviceIntent)
        serviceBound = bindService(serviceIntent, this, Context.BIND_AUTO_CREATE)

        // Playback starts with the two background values passed in around the audio source.
        val audioSource = AudioSource.Path(coachingModel.audio())
        audioController.play(backgroundFrom, audioSource, backgroundTo)

        val pathSource = coachingModel.content()
        val webViewCallbacks: WebViewCallbacks = CoachingWebViewCallbacks(this, pathSource)
        // The web view renders the content path, while the loader fetches the same path's text
        // separately and hands it to the content consumer.
        WebViewHelper.loadContent(
            this,
            customTabActivityHelper,
            binding.webView,
            webViewCallbacks,
            WebViewHelper.ContentConfig(
                pathSource,
                userStorage.userMail,
                ContextCompat.getColor(this, R.color.coaching_default)
            )
        )
        val contentPath = coachingModel.content()
        Ln.i("CoachingAudioActivity", "WebView loads %s in coaching screen", contentPath)
        loadTextFromPathUseCase.fetchContent(contentPath)
            .subscribe(LoadedContentConsumer(this, 14), TaggedCallback(contentPath, 2))
    }

    /**
     * Does nothing without a config. The interstitial handler gets the resolved link first, and
     * the launcher opens it only if the handler does not consume it. Audio is paused in both
     * cases.
     */
    override fun onFloatingButtonClicked() {
        viewModel.coachingConfig?.let {
            val handler: InterceptingDeeplinkHandler =
                InterstitialDeeplinkHandler(this, androidPurchaseManager, analytics)
            val resolvedDeeplink = deeplinkResolver.resolve(it.floatingButtonDeepLink)
            if (!handler.process(resolvedDeeplink)) {
                deepLinkLauncher.launchDeeplink(resolvedDeeplink)
            }
            pauseAudio()
        }
    }

    override fun showCongratsScreen(screen: Screen) {
        val intent = Intent(this, CongratReinforceActivity::class.java).apply {
            // The rule-engine screen is converted to a Parcelable so it can travel in the intent.
            putExtra("EXTRA_SCREEN", SceneParcels.toParcelable(screen))
            putExtra("EXTRA_IS_FROM_SCRIPT", false)
        }
        startActivity(intent)
    }

    /**
     * Stops playback and rewinds to the start, resets the progress bar, and then asks the user to
     * subscribe.
     */
    override fun stopPlaybackAndShowSubscribeDialog() {
        val playbackController = audioController
        playbackController.paused = true
        playbackController.player.pause(0)
        playbackController.player.seekTo(0)
        playbackController.listener?.onStop()
        binding.coachingHeaderView.audioPlayerProgress.resetProgress()
        // A dialog fragment cannot be committed after onSaveInstanceState. In that case the
        // request is flagged and onResume shows it.
        if (!supportFragmentManager.isStateSaved) {
            analytics.trackSphereSubscribeDialog(screenName, "stopPlayBackAndShowSphereSubscribeDialog")
            androidPurchaseManager.showSphereSubscribeDialog(
                supportFragmentManager,
                "daily_coaching",
                PlaybackSubscribeListener(this)
            )
        } else {
            pendingSphereSubscribeDialog = true
        }
    }

    /**
     * Audio is paused even when no deeplink is stored. A stored link is resolved and opened as an
     * implicit ACTION_VIEW intent.
     */
    override fun onDeeplinkButtonClicked() {
        pauseAudio()
        deeplink?.let {
            val intent = Intent().apply {
                putExtra("shouldNavigateToParent", false)
                data = Uri.parse(deeplinkResolver.resolve(it))
                action = Intent.ACTION_VIEW
            }
            startActivity(intent)
        }
    }

    override fun showMuteNotificationsDialog() {
        // Needs the coaching model because the negative button and body texts depend on its type;
        // without the model no dialog appears.
        val coaching = coachingModel ?: return
        val dialogBuilder = MessageDialogBuilder(this)
        dialogBuilder.negativeText =
            notificationContentProvider.getMuteNotificationsAlertNegativeButton(coaching.type())
        dialogBuilder.setNegativeTextColor(R.color.coaching_default)
        dialogBuilder.setPositiveText(R.string.daily_coaching_mute_notifications_alert_positive_button)
        dialogBuilder.setPositiveTextColor(R.color.code_gray_2)
        dialogBuilder.headerSection = MuteNotificationsClickListener(this, coaching)
        val titleBuilder = dialogBuilder.TextSectionBuilder(dialogBuilder)
        titleBuilder.setText(R.string.daily_coaching_mute_notifications_alert_title)
        titleBuilder.setTextColor(R.color.coaching_default)
        val contentBuilder = titleBuilder.toTextMessage()
        contentBuilder.text = notificationContentProvider.getMuteNotificationsAlertBody(coaching.type())
        showDialog(contentBuilder.buildDialog())
    }

    /**
     * Dark styling applies when the screen was opened to play a ritual, or when the coaching is
     * nightly or series. It throws if called before showCoaching stores the model.
     */
    fun isDarkTheme(): Boolean {
        val coaching = requireNotNull(coachingModel) { "CoachingModel cannot be null at this point" }
        return CoachingPresenterBase.CoachingTrigger.PLAY_RITUAL == source ||
            coaching.type().isNightlyType() ||
            coaching.type().isSeriesType()
    }

    /**
     * Removes the non-premium restrictions. It restores premium text color, re-enables scrolling
     * and drops both scroll limits. The deeplink button shows only if showDeeplink stored a link.
     */
    fun unlockContent() {
        setWebViewTextColor(true)
        binding.scrollView.setScrollingEnabled(true)
        freeScrollPercentageLimit = null
        savedFreeScrollLimit = null
        viewModel.deeplinkButtonVisible = StringUtils.isNotEmpty(deeplink)
        viewModel.notifyPropertyChanged(59)
        viewModel.floatingButtonVisible = false
        viewModel.notifyPropertyChanged(60)
    }

    /**
     * A purchase made through the floating button's pay link unlocks the content at once.
     */
    fun onPurchaseSuccess() {
        unlockContent()
    }

    /**
     * Invalidating the menu makes onPrepareOptionsMenu push the new state into the notifications
     * toggle.
     */
    override fun showNotificationsEnabled() {
        notificationsActive = true
        invalidateOptionsMenu()
    }

    /**
     * Replaces this screen with the video coaching screen, passing the same context and turning
     * autoplay on.
     */
    override fun openVideoCoaching(entryId: String, source: CoachingPresenterBase.CoachingTrigger) {
        val intent = Intent(this, CynoDexActivity::class.java).apply {
            putExtra("EXTRA_COACHING_ID", entryId)
            putExtra("coachingContext", coachingContext)
            putExtra("source", source)
            putExtra("autoplayEnabled", true)
        }
        finish()
        startActivity(intent)
    }

    /**
     * Requires showCoaching to have built the controller. For example, when the controller is
     * neither paused nor completed, audioWasPlaying becomes true, so onResume restarts playback.
     */
    fun pauseAudio() {
        val audioPlaybackController = audioController
        audioWasPlaying = !(audioPlaybackController.paused || audioPlaybackController.completed)
        audioPlaybackController.paused = true
        audioPlaybackController.player.pause(0)
        audioPlaybackController.listener?.onPause()
    }

    /**
     * Resetting alpha to 0 lets the next showAutoPlay fade in from transparent.
     */
    fun hideAutoPlayView() {
        binding.autoPlayBackground.visibility = View.GONE
        binding.autoPlayBackground.alpha = 0f
        binding.autoPlayView.disposeComposition()
    }

    /**
     * The dialog cannot be cancelled, so the user must pick an action. The dismiss action closes
     * the screen, and the positive action opens support before closing it.
     */
    override fun showLoadingError() {
        val dialogBuilder = AlertDialogs.createReportIssueDialog(
            this,
            R.color.coaching_default,
            dismissAction = { finish() },
            positiveAction = { activity: Activity ->
                supportNavigator.showSupport(activity)
                finish()
            }
        )
        dialogBuilder.cancelable = false
        dialogBuilder.setNegativeText(R.string.close)
        dialogBuilder.setNegativeTextColor(R.color.coaching_default)
        val titleBuilder = dialogBuilder.TextSectionBuilder(dialogBuilder)
        titleBuilder.setText(R.string.alert_error_title)
        val contentBuilder = titleBuilder.toTextMessage()
        contentBuilder.setText(R.string.alert_error_description)
        showDialog(contentBuilder.buildDialog())
    }

    /**
     * Builds a fresh view model for the given type, defaulting to MORNING for null, and rebinds
     * both the layout and the menu action view to it. Both bindings must already exist.
     */
    fun reloadForNewIntent(settingType: DailyCoachingType?) {
        viewModel = CoachingViewModel(
            this,
            this,
            this,
            settingType ?: DailyCoachingType.MORNING,
            CoachingPresenterBase.CoachingTrigger.PLAY_RITUAL == source
        )
        binding.setViewModel(viewModel)
        notificationsBinding.setViewModel(viewModel.notificationsViewModel)
    }

    /**
     * Fades the web view in over 1000 ms after a 100 ms delay.
     */
    fun showContent() {
        binding.webView.alpha = 0f
        binding.webView.visibility = View.VISIBLE
        val animator = binding.webView.animate().setStartDelay(100L).setDuration(1000L).alpha(1f)
        val coaching = requireNotNull(coachingModel) { "CoachingModel cannot be null at this point" }
        // This branch runs when the content is blank: the header is made visible at alpha 0 and
        // faded in as the web view's fade starts.
        if (!StringUtils.isNotBlank(coaching.content())) {
            binding.coachingHeaderView.root.alpha = 0f
            binding.coachingHeaderView.root.visibility = View.VISIBLE
            animator.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.coachingHeaderView.root.animate().alpha(1f).start()
                }
            })
        }
        animator.start()
    }

    /**
     * The bindings are created before reloadForNewIntent, which needs both, and the view is
     * attached before any start call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full Screen
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        overridePendingTransition(R.anim.activity_fade_zoom_in, R.anim.activity_fade_out)

        // Binding with views
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coaching)
        notificationsBinding = MenuItemCoachingNotificationsBinding.inflate(layoutInflater)

        setSupportActionBar(binding.toolbarLayout.toolbar)
        requireNotNull(supportActionBar).run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowCustomEnabled(false)
        }
        ToolbarUtils.onTopInset(binding.toolbarLayout.toolbar, ToolbarInsetsListener(this))

        binding.scrollView.setScrollViewCallbacks(ScrollCallbacks(this))
        reloadForNewIntent(type)
        presenter.attachView(this)
        // An intent with both id and type starts that coaching. With only a type, the play is
        // logged. With neither, as from the deeplink intent, the presenter starts a ritual
        // coaching.
        if (coachingId != null && type != null) {
            presenter.startCoaching(coachingId!!, type!!, source, coachingContext, autoplayEnabled)
        } else if (type != null) {
            presenter.logCoachingPlay(type!!, source, coachingContext)
        } else {
            presenter.startCoachingRitual(source, coachingContext)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.coaching, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Tears down in this order: detach the service listener so the service stops calling into this
     * activity, stop the service, unbind if bound, reset the progress bar, release the player and
     * detach the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        coachingService?.let {
            it.playbackListener = null
            it.stopSelf()
            coachingService = null
        }
        if (serviceBound) {
            unbindService(this)
            serviceBound = false
        }
        val audioPlayerProgress = binding.coachingHeaderView.audioPlayerProgress
        audioPlayerProgress.playerEventListener = null
        audioPlayerProgress.setProgress(0)
        audioPlayerProgress.progressAnimator?.cancel()
        audioPlayerProgress.progressAnimator = null
        // audioController is lateinit and set only when showCoaching sets coachingLoaded, so
        // reading it otherwise would throw.
        if (coachingLoaded) {
            audioController.player.release()
            audioController.listener = null
        }
        presenter.detachView(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_audio -> {
                audioController.togglePlayPause()
                updateAudioMenuIcon(item)
                return true
            }
            R.id.action_notifications -> {
                // notificationsActive is not changed here; it changes only in
                // showNotificationsEnabled and showNotificationsMuted.
                val coaching = coachingModel
                if (coaching != null) {
                    if (notificationsActive) {
                        presenter.disableNotifications(coaching.type(), coaching.position())
                    } else {
                        presenter.enableNotifications(coaching.type(), coaching.position())
                    }
                }
                return true
            }
            R.id.action_share -> {
                shareCoaching()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Item visibility follows coachingLoaded and headerViewVisible. Notifications show while the
     * header is visible and the type is not series. Audio shows while the header is hidden. Share
     * needs the header hidden and a type that is not series. For example, a loaded morning
     * coaching with the header hidden shows audio and share.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menuItemTextColor = ContextCompat.getColor(this, R.color.brown_grey_four)
        // Mute notifications
        val notificationsItem = menu.findItem(R.id.action_notifications)
        notificationsItem.actionView = notificationsBinding.root
        notificationsItem.isVisible = if (coachingLoaded && headerViewVisible) {
            val currentType = coachingModel?.type()
            currentType != null && !currentType.isSeriesType()
        } else false

        // Voice
        val audioMenuItem = menu.findItem(R.id.action_audio)
        ViewUtils.tintDrawable(audioMenuItem.icon, menuItemTextColor)
        audioMenuItem.isVisible = coachingLoaded && !headerViewVisible

        // Share
        val shareMenuItem = menu.findItem(R.id.action_share)
        ViewUtils.tintDrawable(shareMenuItem.icon, menuItemTextColor)
        shareMenuItem.isVisible = if (coachingLoaded && !headerViewVisible) {
            val currentType = coachingModel?.type()
            currentType != null && !currentType.isSeriesType()
        } else false

        // The toggle listener and the play icon need the loaded coaching and controller, so they
        // are wired only after loading.
        if (coachingLoaded) {
            notificationsBinding.notificationsButton.setOnClickListener(MenuItemClickListener(1, this, notificationsItem))
            notificationsBinding.setNotificationsEnabled(notificationsActive)
            updateAudioMenuIcon(audioMenuItem)
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Resumes only playback that pauseAudio found running, then clears the flag so it happens
        // once.
        if (audioWasPlaying) {
            audioController.resume()
            audioWasPlaying = false
        }
        binding.webView.invalidate()

        // The flag is cleared before the check, so a deferred dialog is tried once. It is skipped
        // if state is still saved or the user has become premium.
        if (pendingSphereSubscribeDialog) {
            pendingSphereSubscribeDialog = false
            if (!supportFragmentManager.isStateSaved && !userStorage.isPremium()) {
                analytics.trackSphereSubscribeDialog(screenName, "showSphereSubscribeDialog")
                androidPurchaseManager.showSphereSubscribeDialog(
                    supportFragmentManager,
                    "daily_coaching",
                    ResumeSubscribeListener(this)
                )
            }
        }
    }

    /**
     * The service is bound only from showCoaching after the model is stored, which the
     * requireNotNull enforces. It receives the subtitle and current progress. Both play and pause
     * requests from the service toggle the controller.
     */
    override fun onServiceConnected(name: ComponentName, binder: IBinder) {
        val model = requireNotNull(coachingModel) { "CoachingModel cannot be null when service is connected" }
        val service = (binder as CoachingService.CoachingServiceBinder).getService()
        coachingService = service
        service?.let {
            it.notification?.subtitle = model.subtitle()
            it.updateNotification()
        }
        updateNotificationProgress(audioController.currentPosition, audioController.durationMs)
        coachingService?.playbackListener = object : CoachingService.PlaybackListener {
            override fun onPlayRequested() {
                audioController.togglePlayPause()
            }

            override fun onPauseRequested() {
                audioController.togglePlayPause()
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        coachingService = null
    }

    override fun onStart() {
        super.onStart()
        // Unlocks content shown as non-premium once the user is premium on returning to the
        // screen.
        if (pendingReload && userStorage.isPremium()) {
            unlockContent()
        }
    }

    /**
     * Updates the service's notification only while the player is playing and the service is
     * connected; otherwise nothing changes.
     */
    fun updateNotificationProgress(progress: Int, duration: Int) {
        if (audioController.player.isPlaying()) {
            val service = coachingService ?: return
            service.notification?.update(true)
            service.notification?.let {
                it.progress = progress
                it.duration = duration
                // 3 is the playing state of the media session
                it.update(it.mediaController.playbackState.state == 3)
            }
            service.updateNotification()
        }
    }

    fun updateAudioMenuIcon(item: MenuItem) {
        // A paused or completed controller shows the play icon; otherwise the pause icon shows.
        if (audioController.paused || audioController.completed) {
            item.setIcon(R.drawable.ic_daily_coaching_details_action_bar_play)
        } else {
            item.setIcon(R.drawable.ic_daily_coaching_pause)
        }
    }

    override fun showAddedToRitualMessage(ritual: Ritual, habit: Habit) {
        val coaching = coachingModel ?: return
        val footnote = notificationContentProvider.getDialogFootnote(coaching.type())
        // The footnote for the coaching's type is a format string that takes the ritual name as
        // its argument.
        val message = String.format(footnote, ritual.name)
        SnackbarUtils.showLongSnackbar(this, message)
    }

    /**
     * Picks one of four text colors by premium state and theme, and applies it by running a script
     * in the page through a javascript: URL.
     */
    fun setWebViewTextColor(premium: Boolean) {
        val color = if (premium) {
            if (isDarkTheme()) {
                ColorUtils.toHexString(ContextCompat.getColor(this, R.color.white))
            } else {
                ColorUtils.toHexString(ContextCompat.getColor(this, R.color.black_two))
            }
        } else {
            if (isDarkTheme()) {
                ColorUtils.toHexString(ContextCompat.getColor(this, R.color.brown_grey_six))
            } else {
                ColorUtils.toHexString(ContextCompat.getColor(this, R.color.coaching_non_premium_light_text_color))
            }
        }
        val script = "javascript:document.body.style.setProperty(\"color\", \"$color\");"
        Ln.i("CoachingAudioActivity", "WebView loads %s in coaching screen", script)
        binding.webView.loadUrl(script)
    }

    /**
     * Sets the nightly flag and the reminder visibility on the header view model, notifying the
     * binding after each change.
     */
    override fun updateNotificationOptions(ritualNightly: Boolean, showReminder: Boolean) {
        viewModel.headerViewModel.run {
            nightly = ritualNightly
            notifyPropertyChanged(61)
            notifyPropertyChanged(62)
        }
        viewModel.headerViewModel.run {
            muteNotificationsVisible = showReminder
            notifyPropertyChanged(58)
            notifyPropertyChanged(61)
            notifyPropertyChanged(62)
        }
    }

    override fun showNotificationsMuted() {
        notificationsActive = false
        invalidateOptionsMenu()
    }

    /**
     * Pauses audio before handing the coaching's id to the share manager.
     */
    override fun shareCoaching() {
        val coaching = coachingModel ?: return
        val params = HashMap<String, String>()
        params["dailyCoachingId"] = coaching.uid()
        pauseAudio()
        shareManager.share(this, "daily_coaching", params)
    }

    /**
     * Builds the intent for the dailyCoaching deeplink. It sets only the source, so
     * coachingContext falls back to an empty context.
     */
    object DeeplinkIntents {
        @JvmStatic
        @AppDeepLink("dailyCoaching?type=type")
        fun getDeepLinkIntent(context: Context): Intent {
            return Intent(context, CoachingAudioActivity::class.java).apply {
                putExtra("source", CoachingPresenterBase.CoachingTrigger.DEEPLINK)
            }
        }
    }

    companion object {
        /**
         * Sets every extra that the activity's lazy properties read under the same keys.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            coachingId: String,
            coachingContext: CoachingContext,
            type: DailyCoachingType,
            source: CoachingPresenterBase.CoachingTrigger,
            autoplayEnabled: Boolean
        ): Intent {
            return Intent(context, CoachingAudioActivity::class.java).apply {
                putExtra("coachingId", coachingId)
                putExtra("coachingContext", coachingContext)
                putExtra("type", type)
                putExtra("source", source)
                putExtra("autoplayEnabled", autoplayEnabled)
            }
        }
    }
}

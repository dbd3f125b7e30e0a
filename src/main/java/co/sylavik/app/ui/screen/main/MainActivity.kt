/*
 * Runs the main tabbed screen. It builds the tab host, top bar, FAB menu and dialog presenter,
 * turns incoming intents and deep links into screens or presenter calls, and reacts to results
 * from the screens it launches. onCreate builds the UI only when the injected state property is
 * already true, or when onboarding is not needed; otherwise it redirects to onboarding and
 * finishes, leaving navigationRouter null. Intents go through handleDeepLink and then
 * handleInAppIntent, which tests one marker extra after another and falls back to
 * openTabFromIntent; the companion's factory methods build those marker intents. Request codes tie
 * each launched screen to a branch of onActivityResult, and the broadcast receiver and daily
 * refresh runnable are active only between onResume and onPause.
 */
package co.sylavik.app.ui.screen.main

import ui.actionbar.BadgeMenuItemView
import analytics.Analytics
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import appinvite.AppInviteConfig
import auth.UserAuthManager
import app.tasks2.SubscribeCallback
import app.purchase.restore.PurchaseRestoreManager
import app.ui.lambdas.TabItemConsumer
import broadcast.LocalBroadcasts
import app.dispatch5.TaggedDispatcher
import callbacks.ScreenTrackingCallback
import app.dispatch5.CallbackAdapter
import checks.Checks
import clicks.TopBarClickListener
import co.sylavik.app.R
import co.sylavik.app.billing.AndroidPurchaseManager
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.deeplink.DeepLinkIntentHandler
import co.sylavik.app.deeplink.MainDeeplinkIntent
import co.sylavik.app.deeplink.PendingDeepLinkProvider
import co.sylavik.app.ui.dialogs.FreshStartDialog
import co.sylavik.app.ui.dialogs.GoalCompletedDialog
import co.sylavik.app.ui.screen.AppInviteNavigator
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.DefaultAppInviteNavigator
import co.sylavik.app.ui.screen.ToolbarProvider
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity
import co.sylavik.app.ui.screen.challengelist.ChallengeListActivity
import co.sylavik.app.ui.screen.alnotra.ChallengeIntroActivity
import co.sylavik.app.ui.screen.coaching.audio.CoachingAudioActivity
import co.sylavik.app.ui.screen.garvidex.GarviDexActivity
import co.sylavik.app.ui.screen.createritual.CreateRitualActivity
import co.sylavik.app.ui.screen.fasttraining.FastTrainingActivity
import co.sylavik.app.ui.screen.feed.createpost.CreatePostActivity
import co.sylavik.app.ui.screen.interstitial.InterstitialScreenActivity
import co.sylavik.app.ui.screen.journaleditor.JournalEditorActivity
import co.sylavik.app.ui.screen.journaleditor.JournalEditorInitParams
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.screen.onboarding.OnBoardingActivity
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity
import co.sylavik.app.ui.screen.profile.andsettings.ProfileAndSettingsActivity
import co.sylavik.app.ui.screen.draridor.DrariDorActivity
import co.sylavik.app.ui.screen.setting.SettingsActivity
import co.sylavik.app.ui.screen.skill.SkillActivity
import co.sylavik.app.ui.screen.skilllevel.SkillLevelActivity
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity
import co.sylavik.app.ui.screen.skilltracklist.DravoVioListActivity
import co.sylavik.app.ui.screen.spherebenefits.SphereBenefitsActivity
import co.sylavik.app.ui.screen.garvolix.GarvoLixActivity
import co.sylavik.app.ui.screen.training.TrainingActivity
import co.sylavik.app.ui.views.FloatingActionMenu
import co.sylavik.app.ui.views.RitualBubble
import co.sylavik.app.ui.views.foreground.ForegroundFrameLayout
import co.sylavik.shared.Hints
import co.sylavik.shared.Ln
import co.sylavik.shared.config.Feature
import co.sylavik.shared.data.SkillLevel
import co.sylavik.shared.data.DravoVio
import co.sylavik.shared.data.TopBarConfig
import co.sylavik.shared.data.enums.RitualType
import co.sylavik.shared.data.enums.DailyCoachingType
import co.sylavik.shared.mvp.coaching.domain.model.CoachingContext
import co.sylavik.shared.mvp.tabs.domain.model.Tab
import co.sylavik.shared.util.RuntimeAssert
import coaching.CoachingPresenterBase.CoachingTrigger
import com.airbnb.deeplinkdispatch.DeepLink
import com.google.android.material.snackbar.Snackbar
import com.google.common.collect.Maps
import com.google.common.collect.ImmutableMap
import com.squareup.picasso.Picasso
import app.config4.RemoteConfigStore
import contentupdate.ContentUpdateScheduler
import databinding.ActivityMainBinding
import app.datetime.DateTimes
import app.deeplink3.DeeplinkUrlResolver
import dialogactions.FreshStartClickAction
import app.ui.dialogs.ViewClickHandler
import app.ui.dialogs.AsyncDialog
import app.alnotra.DialogClickHandler
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import fab.FabMenuHost
import fab.FabNavigationHost
import app.ui.dialogs2.MainFabController
import app.settings2.RitualBubbleDismissListener
import fab.RitualBubbleHost
import app.ui.dialogs2.DialogsPresenter
import app.ui.dialogs2.DialogsListener
import feed.FeedId
import app.today2.TodayFragment
import app.inappmessage.ActivityNavigator
import app.inappmessage.InAppMessageBuilder
import app.di3.ScreenInjector
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import journey.JourneyInteractor
import onboarding3.OnboardingFlow
import app.capture.MultiActionCallback
import mainflow.AppInviteFilter
import app.ui.callbacks2.IntentExtraReader
import app.ui.callbacks2.DialogClickListener
import app.ui.callbacks2.SyncCallback
import mainflow.MainNavigator
import app.ui.callbacks2.MainActivityCallable
import app.ui.callbacks2.MainActivitySuccessCallback
import app.ritual6.AlneVelBase
import app.ritual6.RitualView
import app.ui.callbacks2.MainView
import app.campaign.install.CampaignInstallTracker
import navigation.BackPressHandler
import app.tabs.MainTabsHost
import navigation.ProfileMenuItem
import app.tabs.TabsSelectionManager
import navigation.TopMenuItem
import app.tabs.TopNavigationPresenter
import app.storage2.BooleanProperty
import app.storage2.UiStorage
import app.storage2.StorableProperty
import app.storage2.DayEndProperty
import app.storage2.UserStorage
import javax.inject.Provider
import com.google.android.play.core.review.ReviewManager
import app.dailycheck.SkillManager
import events.NotificationEvent
import tasks.Task as BackgroundTask
import ringtone.RingtoneSyncStrategy
import text.StringUtils
import app.animation4.TipViewBuilder
import androidx.core.content.ContextCompat
import app.ui.util.ActivityUtils
import app.ui.util.ColorUtils
import app.ui.util.KeyboardHelper
import app.ui.util.MessageDialogBuilder
import app.ui.util.SnackbarUtils
import co.sylavik.app.ui.views.ViewUtils
import app.ui.viewutil.setVisibleOrGone
import java.util.Optional

/**
 * Implements the view and host interfaces that the presenters and helpers call back into. Many
 * overrides just start an activity with a request code or select a tab, so read each body to learn
 * what it does. Most members are injected, and the code dereferences them with !!, so they must be
 * set before the lifecycle method that reads them runs.
 */
class MainActivity : BaseActivity(), ToolbarProvider.Host, MainView, FabMenuHost, RitualBubbleHost,
    FabNavigationHost, MainNavigator, RitualView, DialogsListener, ComponentProvider<ScreenInjector> {

    /**
     * Read only in the InAppReview branch of handleInAppIntent, where its review-flow request is
     * started and its completion goes to a MultiActionCallback.
     */
    var inAppReviewHelper: ReviewManager? = null
    @JvmField
    var purchaseManager: AndroidPurchaseManager? = null

    /**
     * restore is called twice: in onCreate, with a ScreenTrackingCallback on success, and in the
     * matching-email branch, where Settings opens only after the restore task continues.
     */
    var preferences: PurchaseRestoreManager<*>? = null
    /**
     * Supplies the JSON that onNewIntent passes to InterstitialScreenActivity under
     * "interstitialConfigJson".
     */
    var interstitialConfigProvider: UiStorage? = null
    var picasso: Picasso? = null
    var userSession: UserAuthManager? = null
    var localBroadcastManager: LocalBroadcasts? = null
    /**
     * Its current id is compared with the skill id of a finished sync broadcast, so that only a
     * sync of the current one refreshes the journey.
     */
    var currentDravoVioProvider: SkillManager? = null
    @JvmField
    var deepLinkProvider: PendingDeepLinkProvider? = null
    /**
     * Its value is the hour handed to scheduleDailyRefresh, which moves the daily refresh away
     * from midnight by that many hours.
     */
    var reminderTimeProvider: DayEndProperty? = null
    /**
     * A Provider, so onMmfFabClicked reads the remote config at click time rather than once at
     * injection.
     */
    var remoteConfigProvider: Provider<RemoteConfigStore>? = null
    @JvmField
    var mainPresenter: AlneVelBase? = null
    var syncStrategy: RingtoneSyncStrategy? = null
    var deeplinkLauncher: AndroidDeeplinkLauncher? = null
    @JvmField
    var deepLinkIntentHandler: DeepLinkIntentHandler? = null
    var contentUpdateScheduler: ContentUpdateScheduler? = null
    @JvmField
    var mmfHelper: CampaignInstallTracker? = null
    var urlResolver: DeeplinkUrlResolver? = null
    /**
     * Bound to the main looper, so dailyRefreshTask runs on the UI thread. onPause removes the
     * task from this handler and scheduleDailyRefresh posts it again.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Refreshes coaching and then posts itself again for the next day boundary, so one post keeps
     * it repeating until onPause removes it. onResume, and the time-changed broadcast, post it
     * again.
     */
    val dailyRefreshTask: Runnable = object : Runnable {
        override fun run() {
            navigationRouter!!.refreshCoaching()
            scheduleDailyRefresh(mainHandler, this, reminderTimeProvider!!.value)
        }
    }

    /**
     * Set only on the onboarding redirect path of onCreate. That path returns before any view
     * setup.
     */
    var onboardingRedirected: Boolean = false
    /**
     * Holds the one-shot listener that onCreate attaches to state, so onDestroy can detach it if
     * state never became true.
     */
    private var stateListener: StorableProperty.PropertyListener<Boolean>? = null
    /**
     * Despite its name it is a DialogsPresenter. onCreate injects it and wires view, host, picasso
     * and activity, and onDestroy detaches the view and clears those references again.
     */
    val tabBarPresenter = DialogsPresenter()
    @JvmField
    val fabMenuPresenter = MainFabController()
    @JvmField
    var activityComponent: ScreenInjector? = null
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts sent while the screen is
     * paused are not seen here.
     */
    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without an action goes to RuntimeAssert.crashInDebug and is then
            // ignored.
            if (intent.action == null) {
                RuntimeAssert.crashInDebug("Received Local Broadcast with null action")
                return
            }
            when (intent.action) {
                "BROADCAST_TIME_CHANGED_EVENT" -> {
                    // A clock or time-zone change can move the day boundary, so coaching and
                    // routines are refreshed and the daily refresh is posted again with a freshly
                    // computed delay.
                    navigationRouter!!.refreshCoaching()
                    navigationRouter!!.refreshRoutines()
                    scheduleDailyRefresh(mainHandler, dailyRefreshTask, reminderTimeProvider!!.value)
                }
                "BROADCAST_SKILL_SYNC_OPERATION_FINISHED" -> {

                    // The journey refreshes only if state is true, the extra is non-empty, and it
                    // equals the current id. A null or empty extra, or a sync of some other id,
                    // changes nothing.
                    val skillId = intent.getStringExtra("BROADCAST_SKILL_SYNC_OPERATION_FINISHED_EXTRA")
                    if (state!!.value && !StringUtils.isEmpty(skillId) && skillId == currentDravoVioProvider!!.getCurrentDravoVioId()) {
                        navigationRouter!!.refreshJourney()
                    }
                }
                else -> Ln.w(TAG, "Cannot handle local broadcast action %s", intent.action)
            }
        }
    }

    /**
     * Each use calls get() on the provider. The onboarding flow is called from onFragmentReady,
     * onPrepareOptionsMenu, onActivityResult and onBackPressed.
     */
    var lifecycleSupport: Provider<OnboardingFlow>? = null
    @JvmField
    var state: BooleanProperty? = null
    /**
     * If true, onCreate does not redirect to onboarding even when ActivityUtils reports that
     * onboarding is needed.
     */
    var onboardingFlag: BooleanProperty? = null
    var subscriptionState: UserStorage? = null
    @JvmField
    var journeyStateSource: JourneyInteractor? = null
    var featureToggles: Feature? = null
    var hints: Hints? = null
    var appInviteNavigator: AppInviteNavigator? = null
    @JvmField
    var navigationRouter: MainTabsHost? = null

    /**
     * Sets up the component on first use, so a caller that asks before onCreate reaches injection
     * still gets an injected screen.
     */
    override fun provideComponent(): ScreenInjector? {
        setupActivityComponent()
        return activityComponent
    }

    /**
     * Runs the lookup and injection only while activityComponent is null. The repeated calls in
     * onCreate therefore inject the activity once.
     */
    override fun setupActivityComponent() {
        if (activityComponent == null) {
            activityComponent = ComponentLookup.getScreenInjector(this)
            activityComponent!!.injectMainActivity(this)
        }
    }

    /**
     * Sets the hidden flag on the button store as well as hiding the items, so later
     * updateVisibility calls can take the flag into account. The bottom navigation is set to GONE,
     * so it takes no layout space.
     */
    fun hideTopNavigation() {
        val navigation = navigationRouter!!
        val menuManager = navigation.getTutorialHelper().buttonStore
        menuManager.hidden = true
        val profileItem = menuManager.profileItem
        if (profileItem != null) {
            profileItem.menuItem.isVisible = false
        }
        val addRitualItem = menuManager.addRitualItem
        if (addRitualItem != null) {
            addRitualItem.setVisible(false)
        }
        navigation.getTabsController().getBinding().bottomNavigation.visibility = View.GONE
    }

    /**
     * Instead of restoring the items directly, this clears the flag and lets the button store
     * recompute visibility and badges.
     */
    fun showTopNavigation() {
        val navigation = navigationRouter!!
        val menuManager = navigation.getTutorialHelper().buttonStore
        menuManager.hidden = false
        menuManager.updateVisibility()
        menuManager.updateBadges()
        navigation.getTabsController().getBinding().bottomNavigation.visibility = View.VISIBLE
    }

    /**
     * Its only effect is a journey refresh on the tab host. onDravoVioUpdated calls it.
     */
    override fun hideKeyboard() {
        navigationRouter!!.refreshJourney()
    }

    override fun onDravoVioUpdated() {
        hideKeyboard()
    }

    /**
     * Its only effect is a coaching refresh on the tab host.
     */
    override fun showLoading() {
        navigationRouter!!.refreshCoaching()
    }

    /**
     * Opens SkillActivity with the id under "skillId". Request code 10 refreshes the journey on
     * RESULT_OK.
     */
    override fun loadUser(skillId: String) {
        val i = Intent(this, SkillActivity::class.java)
        val b = Bundle()
        b.putString("skillId", skillId)
        i.putExtras(b)
        startActivityForResult(i, 10)
    }

    /**
     * Request code 26 refreshes the journey and premium state on RESULT_OK, then selects the home
     * tab through showOfflineMessage.
     */
    override fun openDravoVioDetail(skillId: String) {
        val intent = DravoVioActivity.newDetailIntent(this, skillId)
        startActivityForResult(intent, 26)
    }

    /**
     * Shares request code 26 with openDravoVioDetail and also passes the card id. The code-31
     * result branch calls it with a cardId of -1 when the result has no "cardId" extra.
     */
    override fun openDravoVioDetail2(cardId: Long, dravoVioId: String?) {
        val intent = DravoVioActivity.newDetailIntent(this, dravoVioId)
        intent.putExtra("cardId", cardId)
        startActivityForResult(intent, 26)
    }

    /**
     * Request code 5 shows the result's "snackBar" text if there is any, and always refreshes the
     * journey. showDravoVioDetails below does the same thing.
     */
    override fun showSkillLevel(skillLevel: SkillLevel) {
        val toSkillLevel = SkillLevelActivity.createIntent(this, skillLevel)
        startActivityForResult(toSkillLevel, 5)
    }

    /**
     * Opens the coaching audio screen for the given id and state, with an empty coaching context
     * and a button-tap trigger. It starts without a request code, so no result comes back here.
     */
    override fun updateSyncState(skillId: String, state: DailyCoachingType) {
        val context = CoachingContext.create(null, null)
        val trigger = CoachingTrigger.BUTTON_TAP
        val toAudio = CoachingAudioActivity.createIntent(
            this,
            skillId, context, state,
            trigger,
            false
        )
        startActivity(toAudio)
    }

    /**
     * Request code 4 refreshes routines, journey and premium on RESULT_OK, as code 7 does.
     */
    override fun scrollToDay(position: Long) {
        startActivityForResult(DrariDorActivity.createIntent(this, position, false, false), 4)
    }

    /**
     * Request code 19 rebuilds the home journey view on RESULT_OK; see that branch in
     * onActivityResult.
     */
    override fun showDravoVio(dravoVioId: String) {
        startActivityForResult(DravoVioActivity.newIntent(this, dravoVioId), 19)
    }

    override fun showDravoVioDetails(skillLevel: SkillLevel) {
        val toSkillLevel = SkillLevelActivity.createIntent(this, skillLevel)
        startActivityForResult(toSkillLevel, 5)
    }

    /**
     * Request code 32 is also used by the profile button. A RESULT_OK for it must carry a
     * "REDIRECT_TO_TAB" tab extra, or the Checks call in onActivityResult fails.
     */
    override fun openCreatePostFromDeepLink() {
        val intent = Intent(this, CreatePostActivity::class.java)
        intent.putExtra("IS_FROM_DEEP_LINK", true)
        startActivityForResult(intent, 32)
    }

    // The presenter asks for this with a journey (or challenge) it has not downloaded: the dialog's
    // download syncs it, then asks the presenter again, which opens it once its goal habits are
    // stored (its start screen, or a challenge's intro).
    override fun showChallengeDialog(challengeId: String, source: Optional<*>, highlight: Boolean) {
        val callback = SyncCallback(this, challengeId, source, highlight)
        AsyncDialog(this, callback).show()
    }

    override fun showFabTip() {
        // The tip circles the FAB menu button after half a second. A tap on the button removes
        // the tip.
        val fab = fabMenuPresenter
        // The tip is built and shown on the controller's own activity.
        val tipBuilder = TipViewBuilder(fab.activity)
        tipBuilder.target = fab.fabMenu.menuButton
        tipBuilder.targetRadius = 56
        tipBuilder.delay = 500
        tipBuilder.backgroundColor = R.color.dark_hot_pink
        tipBuilder.build().show(fab.activity)
    }

    override fun showRitualError(skillId: String, title: String) {
        // The dialog gets a download handler. Its task is the ringtone strategy's syncNow, and a
        // false result shows a long "sync failed" snackbar on the main coordinator layout.
        val completeGoal = GoalCompletedDialog(this, skillId, title, true, subscriptionState!!.getDisplayName())
        completeGoal.downloadHandler = object : GoalCompletedDialog.DownloadHandler {
            override fun getTask(): BackgroundTask<NotificationEvent> {
                return syncStrategy!!.syncNow()
            }

            override fun onDownloadResult(dialog: GoalCompletedDialog, result: Boolean) {
                if (!result) {
                    SnackbarUtils.showLongSnackbar(
                        findViewById(R.id.main_coordinator_layout),
                        getString(R.string.sync_failed)
                    )
                }
            }
        }
        completeGoal.show()
    }

    override fun showRitualConfirm(habitSpaceFromIntent: SkillLevel, title : String, shortcutId : String) {
        // Unlike showRitualError, this dialog has no download handler; its positive button goes to
        // a DialogClickListener that carries the skill level.
        val completeGoal = GoalCompletedDialog(this, title, shortcutId, false, subscriptionState!!.getDisplayName())
        completeGoal.positiveClickListener = DialogClickListener(1, this, habitSpaceFromIntent)
        completeGoal.show()
    }

    /**
     * Callers may reach this before onCreate built the tab host, or after an early finish, so a
     * null router is skipped.
     */
    override fun refreshTopBar() {
        if (navigationRouter != null) {
            navigationRouter!!
                .getTutorialHelper()
                .refresh()
        }
    }

    override fun removeItem(itemId: Long) {
        // Opens AddHabitActivity for the given id with request code 1.
        val toAddHabit = AddHabitActivity.newIntent(this, itemId)
        startActivityForResult(toAddHabit, 1)
    }


    override fun showRitualUndefined() {
        // Builds the same intent as the "addHabit" marker branch of handleInAppIntent:
        // AddHabitActivity in RITUAL_UNDEFINED creation mode, with no result.
        val intent = Intent(this, AddHabitActivity::class.java)
        val extras = Bundle()
        extras.putString("habitCreationMode", "RITUAL_UNDEFINED")
        intent.putExtras(extras)
        startActivity(intent)
    }

    override fun clearBadge() {
        startActivity(GarvoLixActivity.createIntent(this, "congrat", "sphere_subscribers_card"))
    }

    /**
     * Opens LoginActivity with "skipBackupRestore" set.
     */
    override fun showRetry() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("skipBackupRestore", true)
        startActivity(intent)
    }

    /**
     * The toolbar comes from the top navigation binding, so this needs navigationRouter to be set.
     */
    override fun getToolbar(): Toolbar? {
        return navigationRouter!!
            .getTutorialHelper()
            .getBinding()
            .toolbar
    }

    /**
     * Lets the onboarding flow react to the screen first, and only then asks the tab presenter to
     * check its tutorial.
     */
    override fun onFragmentReady(fragment: Fragment?) {
        lifecycleSupport!!.get().onCreate(this)
        navigationRouter!!
            .getTabsController()
            .tabPresenter
            .checkTutorial()
    }

    override fun getScreenName(): String {
        return "MainActivity"
    }

    /**
     * Order matters. The state gate runs before any view exists, deep links before the
     * duplicate-instance check, and the tab host is built before the keyboard helper, tab bar and
     * FAB wiring that read its views. Work that should happen only on a fresh launch sits behind
     * savedInstanceState == null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0 for both animations turns off the transition into this screen.
        overridePendingTransition(0, 0)

        // state is read with !!, so injection must have happened by now. When it is false, the
        // screen either waits for it or leaves for onboarding.
        if (!state!!.value) {
            if (onboardingFlag!!.value || !ActivityUtils.needsOnboarding(this)) {
                // A one-shot listener. Once state reports true it stops observing and runs
                // handleDeepLink; a false or repeated false does nothing.
                val listener = object : StorableProperty.PropertyListener<Boolean>() {
                    override fun onValueChanged(what: Boolean?) {
                        if (what as Boolean) {
                            state!!.stopObserving(this)
                            handleDeepLink()
                        }
                    }
                }
                stateListener = listener
                state!!.observe(listener)
            } else {
                // The flag records the redirect. The early return leaves navigationRouter null,
                // which is why later callbacks null-check it.
                onboardingRedirected = true
                // Because finish is called inside onCreate, the system goes straight to onDestroy
                // and skips onStart, onResume and onStop.
                startActivity(OnBoardingActivity.createIntent(this, intent))
                finish()
                return
            }
        }

        // An intent carrying "is_deep_link_flag" as true skips deep-link handling here.
        if (!intent.getBooleanExtra("is_deep_link_flag", false)) {
            handleDeepLink()
        }

        // A launcher MAIN intent that lands on a task where this is not the root is finished. By
        // then handleDeepLink has already been called.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            Intent.ACTION_MAIN == intent.action) {
            Ln.i(TAG, "Skipping instance as there is already another instance on top")
            finish()
            return
        }

        // The host's activity and binding are set before its top and tab controllers are wired.
        // Those controllers reach the views through it.
        val navigation = MainTabsHost()
        navigationRouter = navigation
        navigation.activity = this
        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(this, R.layout.activity_main)
        navigation.binding = binding
        val topNavigation = navigation.getTutorialHelper()
        topNavigation.child = navigation
        topNavigation.setupView2()
        val tabsNavigation = navigation.getTabsController()
        tabsNavigation.child = navigation
        tabsNavigation.attach()

        // Clears the window background, so only the layout draws the screen's background.
        window.setBackgroundDrawable(null)

        // The root layout gets bottom padding while the soft keyboard is open.
        val screenOrientationManager = KeyboardHelper(this)
        // KeyboardHelper pads the root layout from its global-layout listener. The listener is
        // added here and stays on the decor view's tree observer.
        screenOrientationManager.bottomPaddingView = navigationRouter!!.getRootLayout()
        screenOrientationManager.decorView.viewTreeObserver.addOnGlobalLayoutListener(screenOrientationManager.layoutListener)

        // The purchase manager gets PRODUCT_REQUEST_CODE, which is 14, the same number that the
        // login launches in handleInAppIntent use.
        purchaseManager!!.successDialogIndex = PRODUCT_REQUEST_CODE
        preferences!!.restore(TAG, 3)
            .onSuccess(ScreenTrackingCallback(this, 21))

        // Injection runs before view attachment, so the tab bar presenter has its dependencies
        // when its view is bound. The host set here is what the later null check before load
        // tests.
        val picasso = picasso
        val tabBar = tabBarPresenter
        setupActivityComponent()
        activityComponent!!.injectMfBinding(tabBar)
        tabBar.view.attachView(tabBar)
        tabBar.host = this
        tabBar.picasso = picasso
        tabBar.activity = this

        val fab = fabMenuPresenter
        setupActivityComponent()
        // The controller is injected first, because the listeners and presenters used below come
        // from that injection.
        activityComponent!!.injectMfHandler(fab)
        fab.activity = this
        fab.hostScreen = this
        fab.host = this
        fab.fabMenu = findViewById<FloatingActionMenu>(R.id.fab)
        fab.secondOverlayLayout = findViewById<ForegroundFrameLayout>(R.id.bottom_navigation_foreground_view)
        fab.overlayLayout = findViewById<ForegroundFrameLayout>(R.id.content_foreground_view)
        fab.openIconAnimation = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_fab_launch_forward)
        fab.closeIconAnimation = AnimatedVectorDrawableCompat.create(this, R.drawable.avd_fab_launch_reverse)
        // Half the bubble's minimum height in pixels, truncated. A 101 px dimension gives 50.5 and
        // then an offset of 50.
        val minRitualBubbleHeight = (fab.activity.resources.getDimensionPixelSize(R.dimen.ritual_bubble_min_height) / 2.0f).toInt()
        fab.hiddenOffsetY = minRitualBubbleHeight
        fab.ritualBubble = fab.activity.findViewById<RitualBubble>(R.id.ritualBubble)
        // The bubble and its shadow start invisible, but still take layout space, until the bubble
        // presenter shows them.
        fab.ritualBubble.visibility = View.INVISIBLE
        fab.ritualBubble.setOnDismissedListener(RitualBubbleDismissListener(fab.ritualBubble))
        fab.bubbleImage = fab.activity.findViewById<ImageView>(R.id.ritualBubbleShadow)
        fab.bubbleImage.visibility = View.INVISIBLE
        // All three menu buttons are created on the controller. Two send taps straight to its
        // presenter, and the primary one goes through a ViewClickHandler.
        fab.fabMenu.setOnMenuToggleListener(TaggedDispatcher(fab, 24))
        fab.tertiaryFab = fab.createMenuButton(
            R.string.start_a_journey, R.drawable.ic_start_journey,
            R.color.purple_heart, View.OnClickListener { fab.presenter.onJourneysTapped() }
        )
        fab.primaryFab = fab.createMenuButton(
            R.string.mmf_title, R.drawable.ic_mmf,
            R.color.theme_color_accent, ViewClickHandler(fab, 16)
        )
        fab.secondaryFab = fab.createMenuButton(
            R.string.start_a_challenge, R.drawable.ic_challenge_flag,
            R.color.topaz, View.OnClickListener { fab.presenter.onChallengesTapped() }
        )

        // Rituals are loaded before the presenters attach to the controller. After that the
        // controller observes the clock through its time listener, which onDestroy removes.
        fab.presenter.loadRituals()
        fab.presenter.attachView(fab)
        fab.bubblePresenter.attachView(fab)
        fab.clock.observe(fab.timeListener)

        // Skipped when the activity is recreated from saved state, so an intent already handled is
        // not handled again after rotation or process restore.
        if (savedInstanceState == null) {
            val flags = intent.flags
            // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is set when the app is reopened from recents.
            // That brings back the old intent, so its in-app action is not repeated.
            val wasStartedFromHistory = flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0
            if (wasStartedFromHistory) {
                Ln.i(
                    TAG,
                    "Intent with flags=0x%08X was started from history. Not handling In App Actions.",
                    flags
                )
            } else {
                handleInAppIntent(intent)
            }
            val scheduler = contentUpdateScheduler!!
            // The scheduled flag on the scheduler makes this run once per scheduler instance. A
            // worker with the same tag that is already queued or running is left alone, so at most
            // one tagged worker is pending.
            if (!scheduler.scheduled) {
                scheduler.scheduled = true
                scheduler.schedule()
            }
            if (tabBar.host != null) {
                tabBar.view.load()
            }
        }
    }

    /**
     * Registers the receiver for exactly the two actions that its when block handles. The daily
     * refresh and presenter refresh run only after setup is done.
     */
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter()
        intentFilter.addAction("BROADCAST_TIME_CHANGED_EVENT")
        intentFilter.addAction("BROADCAST_SKILL_SYNC_OPERATION_FINISHED")
        localBroadcastManager!!.register(broadcastReceiver, intentFilter)
        if (ActivityUtils.isSetupDone(this)) {
            scheduleDailyRefresh(
                mainHandler, dailyRefreshTask, reminderTimeProvider!!.value
            )

            // While state is false the presenter and bubbles are not refreshed. The receiver and
            // the daily refresh run anyway.
            if (state!!.value) {
                mainPresenter!!.refreshScreen()
                fabMenuPresenter.refreshBubbles()
            }
        }
    }

    /**
     * Attaches the presenter and checks the ritual alarm, then marks the tabs controller resumed.
     * A tab selection stored while the screen was stopped is applied now.
     */
    override fun onStart() {
        super.onStart()
        mainPresenter!!.attachView(this)
        mainPresenter!!.checkRitualAlarm()
        val topNavigation = navigationRouter!!.getTabsController()
        topNavigation.resumed = true
        val selectionManager = topNavigation.tabsSelectionManager
        // Holds the selection manager's lock while reading and resolving its pending tabs. A null
        // pending list selects nothing, and so does a resolved null tab.
        synchronized(selectionManager.lock) {
            val pendingTabs = selectionManager.tabs
            if (pendingTabs != null) {
                Ln.v("TabsSelectionManager", "resolveNewTabSelection caused by onViewBecameActive")
                val tab = TabsSelectionManager.resolveNewTabSelection(selectionManager, pendingTabs)
                if (tab != null) {
                    selectionManager.select(tab)
                }
            }
        }
        // Tabs are reloaded after any pending selection has been applied.
        topNavigation.tabPresenter.loadTabs()
    }

    /**
     * Pairs with onStart: the tabs controller stops counting as resumed, and the presenter
     * detaches from this view.
     */
    override fun onStop() {
        super.onStop()
        if (navigationRouter != null) {
            navigationRouter!!
                .getTabsController()
                .resumed = false
        }
        mainPresenter!!.detachView(this)
    }

    override fun onPause() {
        // Both are removed before super.onPause. No broadcast or daily refresh then runs against a
        // paused screen until onResume adds them again.
        localBroadcastManager!!.unregister(broadcastReceiver)
        mainHandler.removeCallbacks(dailyRefreshTask)
        super.onPause()
    }

    override fun onDestroy() {
        // On a real finish every fragment is removed, with commitAllowingStateLoss because state
        // may already be saved. On a configuration change the fragments are kept so that they can
        // be restored.
        if (!isChangingConfigurations) {
            val fragmentManager = supportFragmentManager
            val fragments = fragmentManager.fragments
            val transaction = fragmentManager.beginTransaction()
            for (fragment in fragments) {
                transaction.remove(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
        super.onDestroy()

        // The router is null after the onboarding redirect or the duplicate-instance finish. In
        // that case there are no controllers to detach.
        if (navigationRouter != null) {
            val tabsNavigation = navigationRouter!!.getTabsController()
            tabsNavigation.detach()
            tabsNavigation.child = null
            val topNavigation = navigationRouter!!.getTutorialHelper()
            topNavigation.detach()
            topNavigation.child = null
            navigationRouter!!.binding = null
            navigationRouter!!.activity = null
        }

        // Removes the state listener from onCreate if state never turned true. Then the property
        // no longer refers to this activity.
        stateListener?.let { state?.stopObserving(it) }
        stateListener = null
        tabBarPresenter.view?.detachView(tabBarPresenter)
        tabBarPresenter.host = null
        tabBarPresenter.picasso = null
        tabBarPresenter.activity = null
        tabBarPresenter.languageDialog = null
        tabBarPresenter.dravoVioDialog = null
        fabMenuPresenter.presenter?.detachView(fabMenuPresenter)
        fabMenuPresenter.bubblePresenter?.detachView(fabMenuPresenter)
        fabMenuPresenter.clock?.stopObserving(fabMenuPresenter.timeListener)
        fabMenuPresenter.activity = null
        fabMenuPresenter.hostScreen = null
        fabMenuPresenter.host = null
        fabMenuPresenter.fabMenu = null
        fabMenuPresenter.secondOverlayLayout = null
        fabMenuPresenter.overlayLayout = null
        fabMenuPresenter.ritualBubble = null
        fabMenuPresenter.bubbleImage = null
        fabMenuPresenter.tertiaryFab = null
        fabMenuPresenter.primaryFab = null
        fabMenuPresenter.secondaryFab = null
        fabMenuPresenter.openIconAnimation = null
        fabMenuPresenter.closeIconAnimation = null
    }

    /**
     * Runs for intents delivered to the existing instance, such as those built by getMainIntent's
     * single-top flags. With no tab host only deep-link handling runs; otherwise tutorials, a
     * journey change or a plain refresh decide the rest.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // handleDeepLink reads the activity's intent property, not the intent parameter passed in
        // here.
        handleDeepLink()
        if (navigationRouter == null) {
            return
        }
        if (intent.getBooleanExtra("reloadTutorials", false)) {
            // After the tutorials reload, the home tab is selected unless the selected tab's
            // fragment is already a TodayFragment. A tab with no fragment counts as not being one.
            navigationRouter!!.getHomeFragment().reloadTutorials()
            val tabsNavigation = navigationRouter!!.getTabsController()
            val currentFragment = tabsNavigation.findFragmentForTab(tabsNavigation.tabsSelectionManager.selectedTab).orElse(null) as Fragment?
            if (currentFragment !is TodayFragment) {
                navigationRouter!!.selectTab(Tab.HOME)
            }
        } else {
            // A journey change refreshes journey and premium state and then selects the home tab.
            // Any other intent refreshes coaching and routines instead.
            if (intent.hasExtra("dravovio_changed")) {
                navigationRouter!!.refreshJourney()
                navigationRouter!!.refreshPremium()
                showOfflineMessage()
            } else {
                navigationRouter!!.refreshCoaching()
                navigationRouter!!.refreshRoutines()
            }
            // Show the full-screen interstitial when the push allows it, otherwise handle the intent
            if (intent.hasExtra("pushAllowInterstitial") &&
                intent.getBooleanExtra("pushAllowInterstitial", false) &&
                hints!!.shouldShow(Hints.Type.INTERSTITIAL_SCREEN)) {
                val interstitialScreenJson = interstitialConfigProvider!!.getInterstitialScreenConfig()
                val interstitialScreenIntent = Intent(
                    this,
                    InterstitialScreenActivity::class.java
                )
                interstitialScreenIntent.putExtra(
                    "interstitialConfigJson",
                    interstitialScreenJson
                )
                startActivity(interstitialScreenIntent)
            } else {
                handleInAppIntent(intent)
            }
        }
    }

    /**
     * The deep-link check returns a task. Its result goes to a MainActivityCallable that runs on
     * the UI-thread executor, so the callback can touch views.
     */
    fun handleDeepLink() {
        deepLinkProvider!!.checkDeepLink(intent)
            .continueWith(MainActivityCallable(this, 0), BackgroundTask.UI_THREAD_EXECUTOR, null)
    }

    /**
     * A chain of exclusive checks: only the first matching marker is handled, in order in-app
     * message, silent action, premium, invite, review, backup, challenge list, post, habit,
     * journal, then journey or challenge fields, then email. An intent with none of these is
     * passed to openTabFromIntent.
     */
    fun handleInAppIntent(intent: Intent) {
        val deeplinkIntent = MainDeeplinkIntent(intent)
        if (intent.hasExtra("inAppMessageType")) {
            val messageType = intent.getStringExtra("inAppMessageType")
            when (messageType) {
                "FreshStartDialog" -> {
                    // The fresh-start dialog is dropped silently while state is false. Its three
                    // buttons restart the journey, change it through
                    // openDravoVioListFromFreshStart, or keep it.
                    if (state!!.value) {
                        val dialog = FreshStartDialog(this)
                        dialog.restartJourneyListener = FreshStartClickAction(1, this, dialog)
                        dialog.changeJourneyListener = DialogClickListener(0, this, dialog)
                        dialog.keepJourneyListener = DialogClickHandler(dialog, 1)
                        dialog.show()
                    }
                }
                "CustomDialog" -> {
                    val messageBuilder = InAppMessageBuilder(ActivityNavigator(this))
                    // If the decoded "m" extra is non-empty, the dialog is built from that JSON
                    // with no mappings; otherwise it is built from the intent itself.
                    val messageId = ActivityUtils.getDecodedExtra(intent, "m")
                    val messageDialog: InAppMessageBuilder.Showable
                    if (StringUtils.isNotEmpty(messageId)) {
                        val remoteDialog = messageBuilder.fromJson(messageId)
                        messageDialog = remoteDialog
                        remoteDialog.withMappings(ImmutableMap.of())
                    } else {
                        messageDialog = messageBuilder.IntentMessageDialog(intent)
                    }
                    messageDialog.show()
                }
                else -> Ln.e(TAG, "Unhandled In App Message Type %s", messageType)
            }
        } else if (intent.hasExtra("silentAction")) {
            // A silent action calls the presenter without opening a screen. An unknown action name
            // is logged and ignored.
            when (intent.getStringExtra("silentAction")) {
                "deleteLifecycleCard" -> {
                    val lifecycleCardId = intent.getStringExtra("lifecycleCardId")
                    mainPresenter!!.deleteLifecycleCard(lifecycleCardId)
                }
                "addHabit" -> {
                    // The ritual type extra is upper-cased before enum lookup. A missing extra
                    // throws at !!, and a name with no matching constant is logged and ignored.
                    val ritualType = try {
                        RitualType.valueOf(intent.getStringExtra("ritualType")!!.uppercase())
                    } catch (e: IllegalArgumentException) {
                        Ln.e(TAG, "Unknown ritual type %s", intent.getStringExtra("ritualType"))
                        return
                    }
                    val habitId = intent.getStringExtra("habitId")
                    mainPresenter!!.changeRitualTypeWithName(ritualType, habitId)
                }
                "activateFullScreenAlarm" -> {
                    val ritualType = RitualType.valueOf(intent.getStringExtra("ritualType")!!.uppercase())
                    mainPresenter!!.changeRitualType(ritualType)
                }
                "restartJourney" -> mainPresenter!!.loadRitualHistory()
                else -> Ln.e(TAG, "Unhandled Silent Action %s", intent.getStringExtra("silentAction"))
            }
        } else if (intent.hasExtra("premiumSubscription")) {
            // The product id and module must be present, and so must the intent's data URI: each
            // is dereferenced with !! below.
            val productIdOrAlias = intent.getStringExtra("productIdOrAlias")
            val module = intent.getStringExtra("module")
            val showTrialReminderDialog = intent.getStringExtra("showTrialReminderDialog")
            // True only when the extra is non-empty and Boolean.parseBoolean accepts it, that is
            // "true" in any letter case. "yes" or a missing extra gives false.
            val trialReminderDialogShow = StringUtils.isNotEmpty(showTrialReminderDialog) &&
                java.lang.Boolean.parseBoolean(showTrialReminderDialog)
            analytics.trackPurchaseInitiated("MainActivity", "premiumSubscription", "subscribeWithDialog", productIdOrAlias, intent.data!!.toString())
            purchaseManager!!.subscribeWithDialog(
                productIdOrAlias!!, module!!, null, trialReminderDialogShow,
                MainActivitySuccessCallback(this)
            )
        } else if (intent.hasExtra("AppInvite")) {
            val configKey = intent.getStringExtra("configKey")
            // The Guava calls build lazy views: each default config is transformed through the
            // intent's extras, and the values are then filtered. An empty or missing configKey
            // becomes "default".
            val invitesCapping = Maps.filterValues(
                Maps.transformValues(AppInviteConfig.Defaults.CONFIGS, IntentExtraReader(intent)),
                AppInviteFilter(0)
            )
            (appInviteNavigator as DefaultAppInviteNavigator).showAppInvite(
                this, if (StringUtils.isEmpty(configKey)) "default" else configKey,
                invitesCapping
            )
        } else if (intent.hasExtra("InAppReview")) {
            val reviewHelper = inAppReviewHelper!!
            // The review request runs asynchronously. Its result goes to the completion listener,
            // not back here.
            val reviewRequest = reviewHelper.requestReviewFlow()
            reviewRequest.addOnCompleteListener(MultiActionCallback(3, this, reviewHelper))
        } else if (intent.hasExtra("SetupBackup")) {
            // Nothing happens unless the "sphere_features" flag is on. A signed-in user goes to
            // Settings with code 7, anyone else to Login with code 14, and both screens get
            // "isSetupBackup".
            if (featureToggles!!.evaluateFlag("sphere_features")) {
                if (userSession!!.isAuthenticated()) {
                    val i = Intent(this, SettingsActivity::class.java)
                    i.putExtra("isSetupBackup", true)
                    startActivityForResult(i, 7)
                } else {
                    val loginIntent = Intent(this, LoginActivity::class.java)
                    loginIntent.putExtra("isSetupBackup", true)
                    startActivityForResult(loginIntent, 14)
                }
            }
        } else if (intent.hasExtra("challengeList")) {
            val startIntent = Intent(this, ChallengeListActivity::class.java)
            startIntent.putExtra("ChallengeListActivity.EXTRA_ANALYTICS_SOURCE", "Deeplink")
            startActivity(startIntent)
        } else if (intent.hasExtra("createPost")) {
            openCreatePostFromDeepLink()
        } else if (intent.hasExtra("addHabit")) {
            val i = Intent(this, AddHabitActivity::class.java)
            val extras = Bundle()
            extras.putString("habitCreationMode", "RITUAL_UNDEFINED")
            i.putExtras(extras)
            startActivity(i)
        } else if (intent.hasExtra("journalEntry")) {
            // The entry type may be null when the deep link carried no "typeOfEntry". Request code
            // 35 opens the journal tab with the editor's result extras.
            val entryType = intent.getStringExtra("journalEntryType")
            val journalEditorParams = JournalEditorInitParams.CreateNewEntry(entryType, null)
            val editorIntent = Intent(this, JournalEditorActivity::class.java)
            editorIntent.putExtra("JOURNAL_EDITOR_INIT_PARAMS_KEY", journalEditorParams)
            startActivityForResult(editorIntent, 35)
        } else if (deeplinkIntent.hasDefaultJourney() ||
            deeplinkIntent.hasSolneZoFeedId() || deeplinkIntent.hasWeeklyChallenge()) {
            // Missing journey and source values become empty Optionals. The presenter decides
            // whether to open a journey, a feed challenge or a weekly challenge.
            val defaultjourney = Optional.ofNullable<String>(deeplinkIntent.defaultjourney)
            val solneZoFeedId = deeplinkIntent.solneZoFeedId
            val weeklyChallenge = deeplinkIntent.weeklyChallenge
            val source = Optional.ofNullable<String>(deeplinkIntent.source)
            mainPresenter!!.openDravoVioOrChallenge(defaultjourney, solneZoFeedId, source, weeklyChallenge)
        } else if (deeplinkIntent.hasEmail()) {
            // Three outcomes: not signed in opens Login with the email prefilled; signed in with
            // the same address restores purchases and opens Settings; signed in with a different
            // address logs an event and shows a message naming both addresses.
            val email = deeplinkIntent.email
            val userAuthManager = userSession!!
            val isSignedIn = userAuthManager.isAuthenticated()
            val context = this
            if (!isSignedIn) {
                val loginIntent = Intent(context, LoginActivity::class.java)
                loginIntent.putExtra("email", email)
                context.startActivityForResult(loginIntent, 14)
            } else if (userAuthManager.userStore.getUserMail() == email) {
                // Purchases are restored first. Settings then opens on its sphere tab under code 7,
                // as for SetupBackup.
                preferences!!.restore("SettingsSphereFragment", 1)
                    .continueWith(tasks.Continuation<Any?, Any?> {
                        val settingsIntent = Intent(context, SettingsActivity::class.java)
                        settingsIntent.putExtra("isSetupBackup", true)
                        context.startActivityForResult(settingsIntent, 7)
                        null
                    }, BackgroundTask.UI_THREAD_EXECUTOR)
            } else {
                analytics.trackNamedEvent("Web MagicLink Opened With Different Email")
                val currentEmail = userAuthManager.userStore.getUserMail()
                // A null stored address is shown as an empty string in the message.
                val shownEmail = currentEmail ?: ""
                val dialogBuilder = MessageDialogBuilder(context)
                dialogBuilder.setPositiveText(R.string.ok)
                val body = dialogBuilder.TextMessageBuilder(24, dialogBuilder)
                body.text = context.getString(R.string.alert_magic_link_different_account, email, shownEmail)
                body.buildDialog().show()
            }
        } else {
            openTabFromIntent(intent)
        }
    }

    /**
     * Checks the markers in a fixed order and selects at most one tab. A null intent, or one with
     * no marker, changes nothing.
     */
    fun openTabFromIntent(intent: Intent?) {
        if (intent == null) return
        if (intent.hasExtra("openHomeTab")) {
            // The marker is removed before the tab is selected, so a later call with the same
            // Intent object, as showRitualPrompt makes with the activity's intent, does not switch
            // tabs again.
            intent.removeExtra("openHomeTab")
            navigationRouter!!.selectTab(Tab.HOME)
        } else if (intent.hasExtra("editorial")) {
            intent.removeExtra("editorial")
            navigationRouter!!.selectTab(Tab.EDITORIAL)
        } else if (intent.hasExtra("openCircleTab")) {
            intent.removeExtra("openCircleTab")
            navigationRouter!!.selectTab(Tab.CIRCLES)
        } else if (intent.hasExtra("openDiscussionTab")) {
            intent.removeExtra("openDiscussionTab")
            navigationRouter!!.selectTab(Tab.DISCUSSION)
        }
    }

    /**
     * Opens FastTrainingActivity when the feature flag is on or the configured deep link is empty;
     * otherwise it launches that deep link. Both paths use request code 13, whose result collapses
     * the FAB menu.
     */
    fun onMmfFabClicked() {
        var popTodoIntent = featureToggles!!.evaluateFlag("mmf_button_deeplink_disabled")
        val deeplink = remoteConfigProvider!!.get().getString("config_mmf_button_deeplink")
        // An empty deep link while the flag is off is logged as an error and treated as if the
        // flag were on.
        if (!popTodoIntent && StringUtils.isEmpty(deeplink)) {
            Ln.e(
                TAG,
                "onMmfFabClicked: config_mmf_button_deeplink is missing. Ignoring deeplink and fallback to normal MMF screen"
            )
            popTodoIntent = true
        }
        if (popTodoIntent) {
            startActivityForResult(Intent(this, FastTrainingActivity::class.java), 13)
        } else {
            deeplinkLauncher!!.launchDeeplinkForResult(deeplink, 13)
        }
    }

    /**
     * Both paywall entries use request code 23 and differ only in the arguments passed to
     * GarvoLixActivity. On RESULT_OK the result refreshes premium state and rebuilds the menu.
     */
    override fun showPaywall() {
        startActivityForResult(GarvoLixActivity.createIntent(this, "letter", "ceo_letter_card"), 23)
    }

    override fun showSphereReminder() {
        startActivityForResult(GarvoLixActivity.createIntent(this, "oneday", "sphere_reminder_card"), 23)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs on every invalidateOptionsMenu. It rewraps the fixed items, clears and rebuilds the
     * custom top-bar buttons from the button configs, and finally wires the profile button. Other
     * methods force a rerun when they change premium state or the top bar's look.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val topNavigation = navigationRouter!!.getTutorialHelper()
        // The icon tint depends on whether the top bar is currently transparent, as
        // makeTopBarTransparent sets it.
        val iconColor = if (topNavigation.transparentState) -1 else TopNavigationPresenter.GREY_COLOR
        val menuManager = topNavigation.buttonStore
        val profileItem = menu.findItem(R.id.action_profile)
        // Menu items are new objects after each invalidation, so the store's wrappers are rebuilt
        // around them.
        menuManager.profileItem = ProfileMenuItem(menuManager.context, profileItem, iconColor)

        val addRitualItem = menu.findItem(R.id.action_add_ritual)
        val previousAddRitualItem = menuManager.addRitualItem
        // The old wrapper's visibility, which may be null when there was no earlier wrapper, is
        // passed into the new one, so a hidden item stays hidden after the menu is rebuilt.
        val addRitualVisible: Boolean? = previousAddRitualItem?.menuItem?.isVisible
        menuManager.addRitualItem = TopMenuItem(addRitualItem, iconColor, addRitualVisible)

        val sphereItem = menu.findItem(R.id.action_fabulous_sphere)
        val previousSphereItem = menuManager.sphereItem
        val sphereVisible: Boolean? = previousSphereItem?.menuItem?.isVisible
        menuManager.sphereItem = TopMenuItem(sphereItem, iconColor, sphereVisible)

        val statisticsItem = menu.findItem(R.id.action_statistics)
        val previousStatisticsItem = menuManager.statisticsItem
        val statisticsVisible: Boolean? = previousStatisticsItem?.menuItem?.isVisible
        menuManager.statisticsItem = TopMenuItem(statisticsItem, iconColor, statisticsVisible)

        // Visibility, icons and badges are recomputed on the new wrappers before the tabs
        // presenter is told that the tabs are ready.
        topNavigation.buttonStore.updateVisibility()
        topNavigation.buttonStore.updateIcons()
        topNavigation.buttonStore.updateBadges()
        topNavigation.tabsPresenter.onTabsReady()

        val buttonManager = topNavigation.buttonStore
        val clickHandler = CallbackAdapter(topNavigation.tabsPresenter, 24)
        val buttonItems = buttonManager.customItems
        // The list is cleared before the loop, so it holds only the items this pass added; reused
        // items are not added again.
        buttonItems.clear()
        for (config in buttonManager.buttonConfigs) {
            val buttonType = config.buttonType
            val context = buttonManager.context
            // Dispatches on the button type's ordinal. Ordinals 4 and 10 build their own action
            // views and reuse an existing item when they find one. Ordinal 11 uses the config's
            // color when it parses. Ordinals 6 to 8 and anything above 11 are only logged.
            when (buttonType.ordinal) {
                0 -> buttonManager.addButton(menu, config, iconColor, R.drawable.ic_top_bar_fireworks, clickHandler)
                1 -> buttonManager.addButton(menu, config, iconColor, R.drawable.ic_top_bar_gift, clickHandler)
                2 -> buttonManager.addButton(menu, config, iconColor, R.drawable.ic_top_bar_new, clickHandler)
                3 -> buttonManager.addButton(menu, config, iconColor, R.drawable.ic_top_bar_sphere, clickHandler)
                4 -> {
                    val upgradeType = config.buttonType
                    // Item ids are the ordinal plus 1000, so ordinal 4 always maps to id 1004.
                    // Finding that id means an earlier pass added it, and it is shown again
                    // instead of being added twice.
                    val itemId = upgradeType.ordinal + 1000
                    val existingItem = menu.findItem(itemId)
                    if (existingItem == null) {
                        // An empty config title falls back to the upgrade string, and the button's
                        // text uses that same title.
                        val title: String = if (StringUtils.isEmpty(config.title)) {
                            context.getString(R.string.upgrade)
                        } else {
                            config.title
                        }
                        val upgradeItem = menu.add(0, itemId, 0, title)
                        upgradeItem.setShowAsActionFlags(2)
                        upgradeItem.setActionView(R.layout.actionbar_upgrade)
                        val actionView = upgradeItem.actionView
                        val button: Button? = if (actionView != null) {
                            actionView.findViewById<Button>(R.id.actionBarUpgradeAction)
                        } else {
                            null
                        }
                        ViewUtils.setBackgroundTint(
                            ColorUtils.resolveColor(context, config.color, R.color.lipstick_red),
                            button
                        )
                        button!!.text = title
                        buttonItems.add(upgradeItem)
                        button.setOnClickListener(TopBarClickListener(4, clickHandler, config))
                    } else {
                        existingItem.isVisible = true
                    }
                }
                5 -> buttonManager.addButton(menu, config, iconColor, R.drawable.ic_top_bar_instagram, clickHandler)
                9 -> buttonManager.addButton(menu, config, iconColor, R.drawable.ic_top_bar_extend_3_months_gift, clickHandler)
                10 -> {
                    val notificationType = config.buttonType
                    val badgeStates = buttonManager.badgeStates
                    // A type with no badge entry, or with a null entry, shows no badge.
                    val showBadge = if (badgeStates.containsKey(notificationType)) {
                        (badgeStates[notificationType] as Boolean?) ?: false
                    } else {
                        false
                    }
                    // Ordinal 10 gets id 1010 and order 1, where the upgrade item uses order 0.
                    val itemId = notificationType.ordinal + 1000
                    val existingItem = menu.findItem(itemId)
                    if (existingItem == null) {
                        val notificationItem = menu.add(0, itemId, 1, config.title)
                        notificationItem.setShowAsActionFlags(2)
                        val badgeView = BadgeMenuItemView(context)
                        badgeView.setIconTint(iconColor)
                        badgeView.setIcon(R.drawable.ic_top_bar_notification)
                        badgeView.badgeVisible = showBadge
                        val badgeBinding = badgeView.binding
                        val menuBadge = badgeBinding.menuBadge
                        menuBadge.setVisibleOrGone(showBadge)
                        // A config color that does not parse leaves the badge untinted, because
                        // its background's tint list is cleared.
                        val badgeColor = ColorUtils.parseColorOrNull(config.color)
                        if (badgeColor != null) {
                            badgeView.setBadgeColor(badgeColor)
                        } else {
                            badgeBinding.menuBadge.background.setTintList(null)
                        }
                        notificationItem.actionView = badgeView
                        badgeView.onItemListener = TopBarClickListener(2, clickHandler, config)
                        buttonItems.add(notificationItem)
                    } else {
                        // A reused notification item is only shown again and given fresh badge and
                        // tint state. Its click listener and badge color stay as they were first
                        // set.
                        existingItem.isVisible = true
                        val actionView = existingItem.actionView
                        if (actionView is BadgeMenuItemView) {
                            actionView.badgeVisible = showBadge
                            actionView.setIconTint(iconColor)
                        }
                    }
                }
                11 -> {
                    // An unparsable or missing color falls back to the shared icon color.
                    val communityColor = ColorUtils.parseColorOrNull(config.color)
                    buttonManager.addButton(
                        menu, config, communityColor ?: iconColor,
                        R.drawable.ic_coaching_icon_community, clickHandler
                    )
                }
                else -> Ln.wtf("TopMenuManager", "Not supporter TopBar button type: %s", config.buttonType)
            }
        }
        // The onboarding flow sees the finished menu before the profile button's click listener is
        // set.
        lifecycleSupport!!.get().onCreateOptionsMenu(this, menu)
        val profileMenuItem = menu.findItem(R.id.action_profile)
        // The profile item has an action view, and clicks on it go through the listener, not
        // through onOptionsItemSelected. The action view must exist, or !! throws.
        profileMenuItem.actionView!!.setOnClickListener(TopBarClickListener(3, this, profileMenuItem))
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Handles the fixed items. Each returns true after acting, and anything else falls through to
     * super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_profile -> {
                analytics.trackNamedEvent("Profile Button Clicked")
                val toSettings =
                    Intent(this@MainActivity, ProfileAndSettingsActivity::class.java)
                startActivityForResult(toSettings, 32)
                return true
            }
            R.id.action_fabulous_sphere -> {
                // Premium users open the sphere benefits screen with code 30; others get the
                // paywall with code 23. Both codes refresh premium state and rebuild the menu on
                // RESULT_OK.
                if (subscriptionState!!.isPremium()) {
                    val intent = Intent(this, SphereBenefitsActivity::class.java)
                    intent.putExtra("module", "sphere_icon")
                    startActivityForResult(intent, 30)
                } else {
                    startActivityForResult(
                        GarvoLixActivity.createIntent(
                            this,
                            "premium",
                            "sphere_icon"
                        ), 23
                    )
                }
                return true
            }
            R.id.action_statistics -> {
                val topNavigation = navigationRouter!!.getTutorialHelper()
                var handled = true
                // Inside this branch the item id always equals action_statistics, so the settings
                // handler runs and true is returned.
                when {
                    item.itemId == R.id.action_statistics -> topNavigation.tabsPresenter.onSettingsClicked()
                    else -> {
                        handled = false
                        RuntimeAssert.crashInDebug("Unknown MenuItem in TopNavigationImpl")
                    }
                }
                return handled
            }
            R.id.action_add_ritual -> {
                mainPresenter!!.syncRitualState()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Maps request codes to refreshes of the tab host. An unknown code is logged, and all codes,
     * known or not, are then passed to the onboarding flow at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fabMenuPresenter = fabMenuPresenter
        when (requestCode) {
            // Code 2 comes from openCard and scheduleReminder. On RESULT_OK routines, journey and
            // premium are refreshed, and the FAB menu is collapsed whatever the result.
            2 -> {
                if (resultCode == RESULT_OK) {
                    navigationRouter!!.refreshRoutines()
                    navigationRouter!!.refreshJourney()
                    navigationRouter!!.refreshPremium()
                }
                fabMenuPresenter.collapseMenu()
            }
            16 -> if (resultCode == RESULT_OK) {
                navigationRouter!!.refreshRoutines()
                navigationRouter!!.refreshJourney()
            }
            19 -> if (resultCode == RESULT_OK) {
                // The home fragment drops its cards adapter and its recycler adapter before the
                // journey interactor is reset. The reset's continuation runs a
                // MainActivityCallable, and the journey and premium refreshes are requested right
                // away, without waiting for it.
                val ritualEditor = navigationRouter!!.getHomeFragment()
                ritualEditor.cardsAdapter = null
                val homeBinding = ritualEditor.binding
                if (homeBinding != null) {
                    homeBinding.topImageWrapper.recyclerView.adapter = null
                }
                val journeyInteractor = ritualEditor.journeyInteractor
                // With no interactor a task already completed with null is used, so the
                // continuation is still attached and runs.
                val discardTask = if (journeyInteractor != null) journeyInteractor.reset(null)
                else BackgroundTask.forResult(null)
                discardTask.continueWith(MainActivityCallable(this, 1))
                navigationRouter!!.refreshJourney()
                navigationRouter!!.refreshPremium()
            }
            23, 30 -> if (resultCode == RESULT_OK) {
                navigationRouter!!.refreshPremium()
                invalidateOptionsMenu()
            }
            26 -> if (resultCode == RESULT_OK) {
                navigationRouter!!.refreshJourney()
                navigationRouter!!.refreshPremium()
                showOfflineMessage()
            }
            // A cancelled result for code 9000 shows an indefinite snackbar and finishes the
            // activity. The early return skips the onboarding forward.
            9000 -> if (resultCode == RESULT_CANCELED) {
                SnackbarUtils.showSnackbar(findViewById(R.id.main_coordinator_layout), Snackbar.LENGTH_INDEFINITE,
                    "Google Play Services must be installed.")
                finish()
                return
            }
            4, 7 -> if (resultCode == RESULT_OK) {
                navigationRouter!!.refreshRoutines()
                navigationRouter!!.refreshJourney()
                navigationRouter!!.refreshPremium()
            }
            5 -> {
                // The snackbar appears only for RESULT_OK with non-empty "snackBar" text. The
                // journey refreshes for every result, including a cancel.
                if (resultCode == RESULT_OK && data != null) {
                    val snackbarText = data.getStringExtra("snackBar")
                    if (!StringUtils.isEmpty(snackbarText)) {
                        SnackbarUtils.showLongSnackbar(findViewById(R.id.main_coordinator_layout), snackbarText)
                    }
                }
                navigationRouter!!.refreshJourney()
            }
            13 -> {
                // Premium state is refreshed only if the result carries a "premium" extra. The FAB
                // menu collapses whatever the outcome.
                if (resultCode == RESULT_OK && data != null && data.hasExtra("premium")) {
                    navigationRouter!!.refreshPremium()
                }
                fabMenuPresenter.collapseMenu()
            }
            14 -> if (resultCode == RESULT_OK) {
                invalidateOptionsMenu()
            }
            // Code 8 comes from openDravoVioListFromFreshStart. A result of RESULT_OK or 4
            // refreshes the journey and premium state.
            8 -> {
                fabMenuPresenter.collapseMenu()
                if (resultCode == RESULT_OK || resultCode == 4) {
                    navigationRouter!!.refreshJourney()
                    navigationRouter!!.refreshPremium()
                }
            }
            9 -> if (resultCode == RESULT_OK) {
                navigationRouter!!.refreshRoutines()
            }
            10 -> if (resultCode == RESULT_OK) {
                navigationRouter!!.refreshJourney()
            }
            31 -> {
                // Opens a journey detail only when the result asks for "switchNewJourney". The
                // track id may be null.
                if (resultCode == RESULT_OK && data != null &&
                    data.getBooleanExtra("switchNewJourney", false)) {
                    openDravoVioDetail2(
                        data.getLongExtra("cardId", -1),
                        data.getStringExtra("trackId")
                    )
                }
            }
            32 -> {
                // The menu is rebuilt for any result. RESULT_OK requires a "REDIRECT_TO_TAB" Tab
                // extra; without it the Checks call fails, and a null data makes !! throw.
                invalidateOptionsMenu()
                if (resultCode == RESULT_OK) {
                    Checks.checkArgument(data!!.hasExtra("REDIRECT_TO_TAB"), "incorrect Intent")
                    val target = data.getSerializableExtra("REDIRECT_TO_TAB") as Tab
                    navigationRouter!!.selectTab(target)
                }
            }
            33 -> fabMenuPresenter.collapseMenu()
            34 -> if (resultCode == RESULT_OK) {
                navigationRouter!!.selectTab(Tab.CIRCLES)
            }
            35 -> if (resultCode == RESULT_OK) {
                val navigation = navigationRouter!!
                val tab = Tab.JOURNAL
                val extras = data!!.extras
                val tabsNavigation = navigation.getTabsController()
                // The editor's extras are handed to the tabs controller as saved arguments before
                // the journal tab is selected, so the journal tab can receive them.
                tabsNavigation.savedArguments = extras
                tabsNavigation.tabsSelectionManager.select(tab)
            }
            else -> Ln.e(TAG, "Unhandled Request Code %d", requestCode)
        }
        // Every code reaches this line except 9000 with RESULT_CANCELED, which finishes and
        // returns first.
        lifecycleSupport!!.get().onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The onboarding flow can veto back entirely: onBackPressed answers whether navigation is
        // allowed. A fragment returning true from
        // onBackPressed consumes the press. Otherwise an open FAB menu closes first, and only then
        // does default back run.
        if (lifecycleSupport!!.get().onBackPressed(this)) {
            val topNavigation = navigationRouter!!.getTabsController()
            val currentFragment = topNavigation.findFragmentForTab(topNavigation.tabsSelectionManager.selectedTab).orElse(null) as Fragment?
            var handled = true
            if (currentFragment is BackPressHandler) {
                // handled stays true while no one has claimed the press. A fragment returning true
                // from its own onBackPressed turns it false, and nothing more happens.
                handled = !(currentFragment as BackPressHandler).onBackPressed()
            }
            if (handled) {
                if (!fabMenuPresenter.collapseMenu()) {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * True opens DrariDorActivity for the id with both flags set. False starts a two-screen stack,
     * DrariDorActivity under AddHabitActivity, so back from adding returns to that screen.
     */
    override fun setItemVisible(id: Long, visibility: Boolean) {
        if (visibility) {
            val intent = DrariDorActivity.createIntent(this, id, true, true)
            startActivity(intent)
        } else {
            val intent = AddHabitActivity.newIntent(this, id)
            startActivities(
                arrayOf(DrariDorActivity.createIntent(this, id, false, false), intent)
            )
        }
    }

    /**
     * Selects the journey tab through showEmptyState. showEmptyState3 does the same.
     */
    override fun showLoading2() {
        showEmptyState()
    }

    /**
     * Its only effect is selecting the home tab. onNewIntent and the code-26 result use it for
     * that.
     */
    override fun showOfflineMessage() {
        navigationRouter!!.selectTab(Tab.HOME)
    }

    /**
     * Changes the bar only when it is not already transparent, a null state counting as not
     * transparent. The menu is invalidated so onPrepareOptionsMenu rebuilds the icons with the
     * tint for the transparent state.
     */
    override fun makeTopBarTransparent() {
        if (navigationRouter != null) {
            val topNavigation = navigationRouter!!.getTutorialHelper()
            val isTransparent = topNavigation.transparentState
            if (isTransparent == null || !isTransparent) {
                topNavigation.transparentState = java.lang.Boolean.TRUE
                topNavigation.getBinding().appBar.setBackgroundColor(Color.TRANSPARENT)
                topNavigation.getBinding().toolbar.setTitleTextColor(Color.WHITE)
                topNavigation.getActivity().invalidateOptionsMenu()
            }
        }
    }

    /**
     * Logs the dialog view and then shows the subscribe dialog under the "custom_ritual" module. A
     * successful subscription refreshes premium state and coaching.
     */
    override fun onPremiumRingtoneSet() {
        analytics.trackSphereSubscribeDialog("MainActivity", "onPremiumRingtoneSet")
        purchaseManager!!.showSphereSubscribeDialog(supportFragmentManager, "custom_ritual", object : SubscribeCallback() {
            override fun onSuccess(productId: String, isTrial: Boolean) {
                navigationRouter!!.refreshPremium()
                navigationRouter!!.refreshCoaching()
            }
        })
    }

    /**
     * Opens CreateRitualActivity with request code 9, which refreshes routines on RESULT_OK.
     */
    override fun closeDrawer() {
        startActivityForResult(Intent(this, CreateRitualActivity::class.java), 9)
    }

    override fun showMessage(message: String) {
        startActivity(TrainingActivity.createIntent(this, message))
    }

    override fun showEmptyState() {
        navigationRouter!!.selectTab(Tab.JOURNEY)
    }

    override fun showDialog2(challengeDravoVioId: String, selectedColor: Optional<String>) {
        // An empty Optional is sent as the literal string "null" in EXTRA_SOURCE. Any present
        // value is sent as its string form.
        val pushLibraryColor = selectedColor.orElse(null)
            ?.toString() ?: "null"
        val intent = Intent(this, ChallengeIntroActivity::class.java)
        intent.putExtra("EXTRA_CHALLENGE_DRAVOVIO_ID", challengeDravoVioId)
        intent.putExtra("EXTRA_IS_PART_OF_ONBOARDING", false)
        intent.putExtra("EXTRA_SOURCE", pushLibraryColor)
        startActivity(intent)
    }

    override fun showChallengeList() {
        navigationRouter!!.selectTab(Tab.EDITORIAL)
    }

    override fun showChallengeDetails(item: DravoVio?) {
        // The item must not be null. Its uid opens the detail screen with request code 26.
        val trackId = item!!.uid
        openDravoVioDetail(trackId)
    }

    override fun showWeeklyChallenge() {

    }

    /**
     * Forwards to showChallengeDialog, with the first argument used as the challenge id.
     */
    override fun showRitualDialog(type: String, challengename: Optional<*>, isForced: Boolean) {
        showChallengeDialog(type, challengename, isForced)
    }

    override fun showEmptyState3() {
        showEmptyState()
    }

    // This screen shows no loading indicator or presenter dialog of its own, so there is nothing
    // to hide or dismiss.
    override fun hideLoading() {
    }

    override fun dismissDialog3() {
    }

    override fun showErrorMessage(message: String) {
        // Shown on the main coordinator layout, like the other snackbars on this screen.
        SnackbarUtils.showLongSnackbar(findViewById(R.id.main_coordinator_layout), message)
    }

    override fun hideProgress() {
        hideLoading()
    }

    // The circles tab is opened. No screen here opens a single circle post by its uid.
    override fun openCircle(notificationId: Long, circlePostUid: String) {
        navigationRouter?.selectTab(Tab.CIRCLES)
    }

    override fun refreshTabs() {
        navigationRouter?.getTabsController()?.tabPresenter?.loadTabs()
    }

    override fun showBottomBar() {
        navigationRouter?.getTabsController()?.getBinding()?.bottomNavigation?.visibility = View.VISIBLE
    }

    // The top bar here has no search field, so there is nothing to hide.
    override fun hideSearch() {
    }

    override fun showDeepLinkCard(feedId: FeedId, selectedColor: Optional<*>) {
        val sourceNote = selectedColor.orElse(null)
            ?.toString() ?: "null"
        val intent = Intent(this, ChallengeIntroActivity::class.java)
        intent.putExtra("EXTRA_LIVE_CHALLENGE_FEED_ID", feedId)
        intent.putExtra("EXTRA_IS_PART_OF_ONBOARDING", false)
        intent.putExtra("EXTRA_SOURCE", sourceNote)
        startActivity(intent)
    }

    /**
     * Builds a sign-in dialog that cannot be cancelled, with a header image and title and then a
     * text body. A button click reports the acknowledgement to the presenter.
     */
    override fun showRitualAlarm() {
        val dialogBuilder = MessageDialogBuilder(this)
        dialogBuilder.picasso = picasso
        dialogBuilder.setPositiveText(R.string.pref_account_sign_in)
        dialogBuilder.setPositiveTextColor(R.color.theme_primary)
        dialogBuilder.setNegativeText(R.string.not_now)
        dialogBuilder.setNegativeTextColor(R.color.theme_primary)
        dialogBuilder.cancelable = false
        dialogBuilder.headerSection = object : MessageDialogBuilder.DialogCallbacks() {
            override fun onButtonClick(dialog: DialogInterface) {
                mainPresenter!!.onForceSignOutAcknowledged()
            }

            // The dialog cannot be cancelled, so it is dismissed by either button. The flag is
            // cleared in both cases.
            override fun onDismiss(dialog: DialogInterface) {
                mainPresenter!!.clearForceSignOut()
            }
        }
        val header = dialogBuilder.HeaderSectionBuilder(dialogBuilder)
        header.imageRes = R.drawable.img_dialog_sign_out
        header.setTitle(R.string.dialog_force_sign_out_information_title)
        val body = header.toTextMessage()
        body.setText(R.string.dialog_force_sign_out_information_text)
        body.buildDialog().show()
    }

    /**
     * The message is resolved to a URI and started as an implicit ACTION_VIEW intent with this
     * screen as origin. No component is set, so whichever activity handles the URI opens it.
     */
    override fun showSnackbar(message: String) {
        val intent = Intent()
        var webIntentUri = Uri.parse(urlResolver!!.resolve(message))
        // For the "webview" host the path is replaced with "internal", and the query string is
        // kept.
        if ("webview" == webIntentUri.host) {
            webIntentUri = webIntentUri.buildUpon().path("internal").build()
        }
        intent.data = webIntentUri
        intent.action = Intent.ACTION_VIEW
        intent.putExtra("shouldNavigateToParent", false)
        val isShare = webIntentUri.getQueryParameter("isShare")
        // A URI without an "isShare" parameter gets "true".
        intent.putExtra("isShare", isShare ?: true.toString())
        intent.putExtra("deepLinkOrigin", "MainActivity")
        startActivity(intent)
    }

    /**
     * Does nothing when the title is empty. Otherwise it recolors the bottom tabs, refreshes the
     * journey, recolors the FAB menu and applies any tab marker still on the activity's intent.
     */
    override fun showRitualPrompt(skillId: String, title: Optional<*>) {
        if (title.isPresent) {
            var index = 0
            var skillColor = ColorUtils.parseColor(0, skillId)

            val topNavigation = navigationRouter!!.getTabsController()
            // The tab views are recolored only when the color differs from the stored one, so
            // repeated calls with the same color skip the loop.
            if (topNavigation.primaryColor != skillColor) {
                topNavigation.primaryColor = skillColor
                val binding = topNavigation.getBinding()
                while (index < binding.bottomNavigation.tabs.size) {
                    val bottomNavigation = binding.bottomNavigation
                    val navigationItem = bottomNavigation.tabs[index]
                    // A tab whose view is not found is skipped, because the consumer runs only
                    // when the view is present.
                    bottomNavigation.findTabView(navigationItem.tab)
                        .ifPresent(TabItemConsumer(navigationItem, skillColor))
                    index++
                }
            }

            navigationRouter!!.refreshJourney()

            fabMenuPresenter.fabMenu.setColors(skillColor)
            openTabFromIntent(intent)
        }
    }

    /**
     * Opens the coaching series screen with the id and the color as extras, and without a request
     * code.
     */
    override fun showLink(garviDexId: String, coachingColor: String) {
        val intent = Intent(this, GarviDexActivity::class.java)
        intent.putExtra("EXTRA_COACHING_SERIES_ID", garviDexId)
        intent.putExtra("color", coachingColor)
        startActivity(intent)
    }

    companion object {
        /**
         * Not read anywhere in this class.
         */
        const val INITIAL_FLAG = 0
        private const val TAG = "MainActivity"
        /**
         * Handed to the purchase manager in onCreate.
         */
        private const val PRODUCT_REQUEST_CODE = 14

        /**
         * Posts the runnable so it runs one second after the next day boundary, shifted by hourNow
         * hours. The earlier post is removed first, so only one is pending. A null handler or
         * runnable does nothing.
         */
        @JvmStatic
        fun scheduleDailyRefresh(
            handler: Handler?,
            dayRefreshRunnable: Runnable?,
            hourNow: Int
        ) {
            if (handler != null && dayRefreshRunnable != null) {
                val now = DateTimes.now()
                // Example: with hourNow 4 at 10:00, the shifted time is 06:00, so millisOfDay is
                // 21,600,000 and the delay is 86,400,000 − 21,600,000 + 1,000 = 64,801,000 ms,
                // which fires at 04:00:01 the next day.
                val currentTime = now.minusHours(hourNow).millisOfDay

                val delay = DateUtils.DAY_IN_MILLIS - currentTime + 1000
                // Removing first keeps one pending post, even when onResume and a time-changed
                // broadcast both reschedule.
                handler.removeCallbacks(dayRefreshRunnable)
                handler.postDelayed(dayRefreshRunnable, delay)
            }
        }

        /**
         * The fresh-start dialog's change-journey button calls this. It opens the journey list
         * with code 8, logs the event, and only then dismisses the dialog.
         */
        @JvmStatic
        fun openDravoVioListFromFreshStart(
            activity: MainActivity,
            dialog: FreshStartDialog
        ) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    DravoVioListActivity::class.java
                ),
                8
            )
            activity.analytics.trackEventLogged(
                "Change Journey Fresh Start",
                Analytics.Properties("Screen", "MainActivity")
            )
            dialog.dismiss()
        }

        /**
         * The marker makes handleInAppIntent show the fresh-start dialog, but only while state is
         * true.
         */
        @JvmStatic
        @AppDeepLink("restart")
        fun getIntentFreshStartDialog(context: Context): Intent? {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("inAppMessageType", "FreshStartDialog")
            return intent
        }

        /**
         * Both route names give the same intent. handleInAppIntent then builds the dialog from the
         * "m" extra or from the intent.
         */
        @JvmStatic
        @AppDeepLink(value = ["dialog", "d"])
        fun getIntentCustomDialog(context: Context): Intent? {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("inAppMessageType", "CustomDialog")
            return intent
        }

        /**
         * The name passed matches the marker that openTabFromIntent checks to select the editorial
         * tab.
         */
        @JvmStatic
        @AppDeepLink("editorial")
        fun getDeepLinkEditorial(context: Context): Intent {
            return android.support.v4.media.SharedHelpers.intentWithFlag(context, MainActivity::class.java, "editorial", true)
        }

        /**
         * The path placeholder has the same name as the "ritualType" extra that the
         * activateFullScreenAlarm branch reads and upper-cases.
         */
        @JvmStatic
        @AppDeepLink(value = ["activateFullScreenAlarm/{ritualType}"])
        fun getDeepLinkIntentAcivateFullScreen(context: Context): Intent? {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("silentAction", "activateFullScreenAlarm")
            return intent
        }

        /**
         * The query placeholders match the "habitId" and "ritualType" extras read by the addHabit
         * silent action. An unknown ritual type there is logged and ignored.
         */
        @JvmStatic
        @AppDeepLink(value = ["addHabitSilent?habitId={habitId}&ritualType={ritualType}"])
        fun getDeeplinkIntentAddHabit(context: Context): Intent? {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("silentAction", "addHabit")
            return intent
        }

        /**
         * The placeholder matches the "lifecycleCardId" extra that the deleteLifecycleCard silent
         * action passes to the presenter.
         */
        @JvmStatic
        @AppDeepLink(value = ["deleteLifecycleCard/{lifecycleCardId}"])
        fun getDeleteLifecycleCardIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("silentAction", "deleteLifecycleCard")
            return intent
        }

        @JvmStatic
        @DeepLink
        @AppDeepLink(
            value = ["main?onboarding={onboarding}&force={force}&source={source}" +
                "&defaultjourney={defaultjourney}&email={email}" +
                "&solneZoFeedId={solneZoFeedId}&weeklyChallenge={weeklyChallenge}"]
        )
        /**
         * The query fields, such as defaultjourney, email, solneZoFeedId, weeklyChallenge and
         * source, are read back through MainDeeplinkIntent in handleInAppIntent.
         */
        fun getMainIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)

            // With CLEAR_TOP and SINGLE_TOP, an existing instance is brought forward and gets
            // onNewIntent instead of a second copy. NEW_TASK allows starting from a context that
            // is not an activity.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            return intent
        }

        @JvmStatic
        @AppDeepLink(value = ["pay/{productIdOrAlias}"])
        fun getDeepLinkPremiumSubscription(context: Context): Intent {
            // The premium branch also needs "productIdOrAlias" and the intent's data URI, both of
            // which are dereferenced with !! there.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("premiumSubscription", "premiumSubscriptionStart")
            intent.putExtra("module", "deeplink")
            return intent
        }

        @JvmStatic
        @AppDeepLink(value = ["restartSilent"])
        fun getDeepLinkIntentRestart(context: Context): Intent? {
            val intent = Intent(context, MainActivity::class.java)
            // Leads to the presenter's loadRitualHistory call, with no screen shown.
            intent.putExtra("silentAction", "restartJourney")
            return intent
        }

        @JvmStatic
        @AppDeepLink(value = ["appinvite"])
        @Deprecated("")
        fun getIntentAppInviteIntent(context: Context): Intent {
            // The marker name matches the "AppInvite" branch of handleInAppIntent.
            return android.support.v4.media.SharedHelpers.intentWithFlag(context, MainActivity::class.java, "AppInvite", true)
        }

        @JvmStatic
        @AppDeepLink(value = ["inAppReview"])
        fun getInAppReviewIntent(context: Context): Intent {
            return android.support.v4.media.SharedHelpers.intentWithFlag(context, MainActivity::class.java, "InAppReview", true)
        }

        @JvmStatic
        @AppDeepLink(value = ["setupbackup"])
        fun getSetupBackupIntent(context: Context): Intent {
            // Leads to the backup branch, which does nothing unless the sphere feature flag is on.
            return android.support.v4.media.SharedHelpers.intentWithFlag(context, MainActivity::class.java, "SetupBackup", true)
        }

        @JvmStatic
        @AppDeepLink(value = ["challengeList"])
        fun getChallengeListDeeplink(context: Context): Intent {
            return android.support.v4.media.SharedHelpers.intentWithFlag(context, MainActivity::class.java, "challengeList", true)
        }

        @JvmStatic
        @AppDeepLink(value = ["createPost"])
        fun getCreatePostDeepLink(context: Context): Intent {
            return android.support.v4.media.SharedHelpers.intentWithFlag(context, MainActivity::class.java, "createPost", true)
        }

        @JvmStatic
        @AppDeepLink(value = ["addHabit"])
        fun getDeeplinkAddHabit(context: Context): Intent {
            return android.support.v4.media.SharedHelpers.intentWithFlag(context, MainActivity::class.java, "addHabit", true)
        }

        @JvmStatic
        @AppDeepLink("openDiscussionTab")
        fun getDeeplinkOpenDiscussionTab(context: Context): Intent {
            return android.support.v4.media.SharedHelpers.intentWithFlag(context, MainActivity::class.java, "openDiscussionTab", true)
        }

        @JvmStatic
        @AppDeepLink(value = ["addJournalEntry"])
        fun getDeepLinkIntent(context: Context, bundle: Bundle?): Intent {
            // The entry type is copied only when the bundle has "typeOfEntry"; otherwise the
            // editor starts with a null type.
            val intent = android.support.v4.media.SharedHelpers.intentWithFlag(context, MainActivity::class.java, "journalEntry", true)
            if (bundle != null && bundle.containsKey("typeOfEntry")) {
                intent.putExtra("journalEntryType", bundle.getString("typeOfEntry"))
            }
            return intent
        }
    }

    override fun openCard(cardId: Long, cardPosition: String?) {
        // Card screens use request code 2, so finishing one collapses the FAB menu and, on
        // RESULT_OK, refreshes routines, journey and premium.
        startActivityForResult(LorviTroActivity.newIntent(cardId, this, cardPosition, false), 2)
    }

    override fun scheduleReminder(cardId: Long, cardPosition: String?, cardTitle: String?, cardType: Int) {
        // Shares request code 2 with openCard, so a finished reminder screen leads to the same
        // collapse and refresh handling.
        startActivityForResult(LorviTroActivity.newReminderIntent(this, cardId, cardType, cardPosition, cardTitle), 2)
    }
}

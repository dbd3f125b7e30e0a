/*
 * Shows one ritual's screen: a collapsing image header, a pager of day items with their habits,
 * duration and alarm rows, and a launch button styled from a config. onCreate takes dependencies
 * from the component and reads which ritual to show from the arguments. onStart asks the presenter
 * for a load and keeps its Task in pendingTask, and onResume re-renders once that task is done.
 * The presenter answers through the HomeView methods, chiefly showRitual, which stores the data
 * and calls updateViews to build or refresh the DayPagerAdapter. Page changes play a short overlay
 * fade and then report the selected day back to the presenter, while OK results from child screens
 * set hasUpdates and reload the day items.
 */
package co.sylavik.app.ui.screen.draridor

import analytics.AnalyticsTracker
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.ListPopupWindow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import clicks.AddHabitClickListener
import clicks.NextDayClickListener
import co.sylavik.app.R
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.addhabit.AddHabitActivity
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity
import co.sylavik.app.ui.screen.reorderhabit.ReorderHabitActivity
import co.sylavik.app.ui.views.RippleAnimatedTextView
import co.sylavik.app.ui.views.ViewUtils
import co.sylavik.shared.Ln
import co.sylavik.shared.config.Feature
import co.sylavik.shared.data.Reminder
import co.sylavik.shared.data.Ritual
import co.sylavik.shared.data.Skill
import co.sylavik.shared.data.SkillLevel
import co.sylavik.shared.data.UserAction
import co.sylavik.shared.data.UserHabit
import co.sylavik.shared.data.enums.ActionType
import co.sylavik.shared.data.enums.LockState
import co.sylavik.shared.data.enums.RitualType
import co.sylavik.shared.util.Callback
import androidx.core.math.MathUtils
import com.airbnb.lottie.LottieDrawable
import com.evernote.android.state.State
import com.linearlistview.LinearListView
import com.squareup.picasso.Picasso
import app.ui.completehabit.CompleteHabitView
import app.ritual5.HomePresenter
import app.ritual5.HomeView
import databinding.DialogHabitUncheckBinding
import databinding.FragmentRitualDetailBinding
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import events.NotificationEvent
import text.StringUtils
import app.animation2.DurationFormatter
import image.ImageUrls
import toolbar.ToolbarUtils
import launch.LaunchImage
import launch.LaunchRitualUiMapper
import app.keys.FiveStringKey
import layout.BottomInsetsListener
import loader.DeeplinkLauncher
import loader.IconTarget
import loader.LottieIconListener
import app.days.DayItem
import app.ritualmenu.RitualMenuAction
import org.joda.time.format.DateTimeFormat
import co.sylavik.app.ui.views.pickers.timepicker.TimePickerDialog
import app.ritual2.AlneVelBase
import ritual.defaults.DefaultRitualTimeResolver
import app.draridor.DrariDorHabitActionListener as HabitActionListener
import app.draridor.DrariDorHabitListener as HabitListener
import app.draridor.SlideAnimationListener as OverlayFadeListener
import app.draridor.DrariDorCallback as PagerCallback
import app.draridor.DrariDorActionListener as RitualActionListener
import app.draridor.DrariDorClickListener
import app.draridor.DrariDorContent
import app.draridor.DrariDorInvoker
import app.draridor.DrariDorListener
import app.draridor.DayPagerAdapter
import app.draridor.DrariDorPagerClickListener
import app.draridor.DrariDorActionRunnable as DrariDorRunnable
import app.draridor.DrariDorUncheckDialogAction
import app.draridor.RitualMenuClickListener
import app.draridor.RitualMenuItemClickListener
import app.draridor.DrariDorSkillLevelListener as SkillLevelListener
import ritualtime.RitualTimeUtils
import scroll.MotivatorView
import com.github.ksoichiro.android.observablescrollview.ScrollState
import app.sound.SoundPlaybackController as RitualDetailSoundManager
import app.storage2.BooleanProperty
import app.storage2.UiStorage
import app.storage2.UserStorage
import tasks.Continuation
import tasks.Task
import toolbar.ToolbarInsetsListener
import app.animation4.ProgressFragment as Tooltip
import app.animation4.TipViewBuilder as TooltipBuilder
import onboarding3.TipClickListener as TutorialListener
import app.ui.util.ColorUtils
import app.ui.util.DimensionUtils
import app.ui.util.ViewLayoutUtils
import app.ui.util.MessageDialogBuilder
import java.util.ArrayList
import java.util.HashMap

/**
 * Registered as the pager's page change listener and as the scroll view's callbacks in
 * onViewCreated; as CompleteHabitHost it hands out completeHabitViewManager through
 * getCompleteHabitView.
 */
class DrariDorFragment : BaseFragment(), ViewPager.OnPageChangeListener, MotivatorView, HomeView,
    CompleteHabitView.CompleteHabitHost {
    /**
     * Created in onCreateView; every view access goes through it, so any method touching views
     * before that point throws for an uninitialized lateinit.
     */
    lateinit var binding: FragmentRitualDetailBinding
    /**
     * Obtained once in onCreate; attached in onViewCreated and detached in onDestroyView, pairing
     * with each view the fragment creates.
     */
    lateinit var presenter: HomePresenter
    lateinit var alneVel: AlneVelBase
    lateinit var completeHabitViewManager: CompleteHabitView

    /**
     * Set whenever this screen or a child screen changes data; saved under "HasUpdates" by the
     * state saver so it survives recreation, and read back through hasPendingUpdates.
     */
    @State
    var hasUpdates = false

    lateinit var onboardingCompleted: BooleanProperty

    /**
     * Set when an OK result for request code 2 or 3 carries a "premium" extra; persisted under
     * "Premium" like hasUpdates.
     */
    @State
    var isPremium = false

    lateinit var picasso: Picasso
    lateinit var drawableLoader: DeeplinkLauncher
    lateinit var launchSynoRoMapper: LaunchRitualUiMapper
    lateinit var drariDorSoundManager: RitualDetailSoundManager
    lateinit var feature: Feature
    lateinit var ritualDefaultConfigsProvider: DefaultRitualTimeResolver
    lateinit var userStorage: UserStorage
    lateinit var uiStorage: UiStorage
    lateinit var timeHelper: DurationFormatter
    lateinit var analytics: AnalyticsTracker
    /**
     * Stays false while the "showAddTodoHabit" argument is absent or false, so showRitual re-reads
     * it on each load; once it is true, presenter.reset runs and later loads skip the check. It is
     * not part of saved state, so a recreated fragment starts at false again.
     */
    var hasShownAddTodoHabit = false
    /**
     * Hint on the previous-day button; built at most once per instance by setEnabled(true), then
     * only hidden by setEnabled(false) or toggled by onScrollChanged.
     */
    var tooltip: Tooltip? = null
    /**
     * Index of the selected pager page, -1 until updateViews first builds an adapter; updateViews
     * also treats an index at or past the day count as unset and jumps to the last day.
     */
    var currentPosition = -1
    /**
     * minHeaderOffset is action bar height plus status bar height, set in the top inset callback;
     * onScrollChanged lets the header rise by at most maxHeaderOffset minus minHeaderOffset.
     */
    var minHeaderOffset = 0
    var maxHeaderOffset = 0
    lateinit var pagerAdapter: DayPagerAdapter
    var listener: DrariDorListener? = null
    /**
     * Only one of ritualId, ritualType and ritualTag is read from the arguments; onStart loads by
     * type first, then tag, then id, and showRitual fills ritualId from the loaded ritual when it
     * is still 0.
     */
    var ritualId = 0L
    var ritualType: RitualType? = null
    var ritualTag: String? = null
    var ritual: Ritual? = null
    var hasHabits = false
    var habitCount = 0
    /**
     * Ritual duration in milliseconds as given to showRitual; 0 hides the duration row in
     * updateViews unless there are no habits at all.
     */
    var durationMillis = 0
    var alarm: Reminder? = null
    var dayItems: List<DayItem> = emptyList()
    /**
     * Last load started by onStart or by an activity result; onStart skips a new load while it
     * runs, and onResume defers rendering until it completes.
     */
    var pendingTask: Task<NotificationEvent>? = null
    /**
     * True while the tutorial is showing: showTutorial then does nothing and the first back press
     * only clears it.
     */
    val tutorialShown: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Overlay state set by showContent: the text is cleared and the overlay is visible for one
     * second.
     */
    val overlayVisible: MutableState<Boolean> = mutableStateOf(false)
    val ritualOverlayState: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(""))
    /**
     * Created once per fragment and handed to each DayPagerAdapter that updateViews builds;
     * onViewCreated gives the complete-habit manager its own new instances instead.
     */
    val actionListener = RitualActionListener(this)
    val habitListener = HabitListener(this)
    val habitActionListener = HabitActionListener(this)
    val skillLevelListener = SkillLevelListener(this)
    val actionRunnable = DrariDorRunnable(this, 0)
    val pendingItems = ArrayList<Any>()

    fun hasPendingUpdates(): Boolean {
        return hasUpdates
    }

    /**
     * Sets the flag before finishing so hasPendingUpdates reports true while the activity closes.
     */
    fun finishWithUpdates() {
        hasUpdates = true
        requireActivity().finish()
    }

    /**
     * Stays null when the host does not implement DrariDorListener; skill goal callbacks are
     * then skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DrariDorListener) {
            listener = context
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The provided component must be a ScreenInjector or the cast throws; the component
        // created with a MultiTypeHandler for this fragment supplies screen-level objects through
        // appComponentImpl, while appComponent supplies the shared ones.
        val component = (ComponentLookup.providedComponent<Any>(activity) as ScreenInjector)
            .createVideoComponent(MultiTypeHandler(this))
        val screenComponent = component.appComponentImpl
        presenter = screenComponent.drariDorPresenterProvider.get()
        alneVel = screenComponent.alneVelProvider.get()
        completeHabitViewManager = screenComponent.completeHabitViewProvider.get()
        val appComponent = component.appComponent
        onboardingCompleted = appComponent.onboardingCompletedProvider.get()
        picasso = appComponent.picassoProvider.get() as Picasso
        val picassoInstance = appComponent.picassoProvider.get() as Picasso
        val animationLoader = appComponent.lottieLoader()
        val application = appComponent.application
        // showBanner later uses this loader's animationLoader for Lottie paths and its picasso and
        // iconTarget for image paths.
        drawableLoader = DeeplinkLauncher(application, picassoInstance, animationLoader)
        launchSynoRoMapper = LaunchRitualUiMapper(application)
        drariDorSoundManager = screenComponent.soundManagerProvider.get()
        feature = appComponent.featureProvider.get()
        ritualDefaultConfigsProvider = appComponent.ritualDefaultConfigsProviderProvider.get()
        userStorage = appComponent.userStorageProvider.get() as UserStorage
        uiStorage = appComponent.uiStorageProvider.get()
        timeHelper = appComponent.getRepository()
        analytics = appComponent.analyticsTrackerProvider.get()
        val arguments = arguments
        // Keys are checked in the order ritualId, ritualType, ritualTag, and only the first
        // present one is read; with no arguments or none of the keys, ritualId stays 0 and onStart
        // loads by id 0.
        if (arguments != null) {
            if (arguments.containsKey("ritualId")) {
                ritualId = arguments.getLong("ritualId")
            } else if (arguments.containsKey("ritualType")) {
                ritualType = arguments.getSerializable("ritualType") as RitualType?
            } else if (arguments.containsKey("ritualTag")) {
                ritualTag = arguments.getString("ritualTag")
            }
        }
        dayItems = ArrayList()
        // Registered with this fragment as lifecycle owner. While the tutorial shows, back only
        // hides it; otherwise the callback disables itself first, so the activity's onBackPressed
        // skips it and the next handler or the default behaviour runs instead of looping back
        // here.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (tutorialShown.value) {
                    tutorialShown.value = false
                } else {
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRitualDetailBinding.inflate(inflater, viewGroup, false)
        binding.lifecycleOwner = this
        val root = binding.root
        val rootView = root.rootView
        // Runs with the status bar height: the header image grows by that height so it reaches
        // under the status bar, and minHeaderOffset becomes action bar plus status bar height,
        // e.g. 168 + 72 = 240 px. The insets listeners for the toolbar and content are installed
        // only once this callback runs.
        ToolbarUtils.onTopInset(rootView) { statusBarHeight: Int ->
            Ln.i("DrariDorFragment", "Received StatusBarHeight %d", statusBarHeight)
            minHeaderOffset = DimensionUtils.getActionBarHeight(requireActivity()) + statusBarHeight
            val headerHeight = resources.getDimensionPixelSize(R.dimen.ritual_detail_header_height)
            binding.ritualImage.layoutParams.height = headerHeight + statusBarHeight
            ViewLayoutUtils.runOnGlobalLayout(binding.ritualImage, androidx.activity.LayoutOrClickAction(this, 29))
            ViewLayoutUtils.runOnGlobalLayout(binding.habitsHeader, androidx.activity.PostedAction(this, 25))
            ViewCompat.setOnApplyWindowInsetsListener(binding.toolbar, ToolbarInsetsListener())
            ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer, BottomInsetsListener())
        }
        val composeView = binding.composeView
        // Disposes the composition when the view tree's lifecycle is destroyed, so it follows the
        // fragment's view rather than the fragment.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Called inside a composable lambda: a class standing for a composable function type is
        // not turned into one by the compose compiler, so it is not handed over as the content.
        val content = DrariDorContent(this)
        composeView.setContent { content.invoke() }
        return root
    }

    override fun getScreenName(): String {
        return "DrariDorFragment"
    }

    override fun getLogTag(): String = "DrariDorFragment"

    /**
     * Undoes what onViewCreated set: the manager is obtained in onCreate and so outlives the view,
     * so each reference to this fragment and its listeners is cleared before a new view may set
     * them again. The sound manager is released here too.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView(this)
        val completeHabitView = completeHabitViewManager
        completeHabitView.presenter.detachView(completeHabitView)
        completeHabitView.fragment = null
        completeHabitView.exitAction = null
        completeHabitView.userActionCallback = null
        completeHabitView.lordeRenListener = null
        completeHabitView.lordeRenCallback = null
        drariDorSoundManager.soundManager.release()
    }

    override fun getCompleteHabitView(): CompleteHabitView {
        return completeHabitViewManager
    }

    /**
     * onStart runs first and normally has just started a load. If there is none or it is finished,
     * the already loaded ritual is shown at once; otherwise rendering waits for the task and runs
     * on the UI thread executor so view updates stay on the main thread.
     */
    override fun onResume() {
        super.onResume()
        if (pendingTask == null || pendingTask!!.isCompleted()) {
            loadContent()
        } else {
            pendingTask!!.continueWith(object : Continuation<NotificationEvent, Void?> {
                override fun then(task: Task<NotificationEvent>): Void? {
                    loadContent()
                    return null
                }
            }, Task.UI_THREAD_EXECUTOR)
        }
    }

    /**
     * Shows the loaded ritual again; onResume calls it once the pending load is done.
     */
    fun loadContent() {
        if (ritual != null) {
            updateViews()
        }
    }

    override fun onStart() {
        super.onStart()
        // Skips a new load while the previous one is still running, so a quick stop and start does
        // not issue a second request.
        if (pendingTask == null || pendingTask!!.isCompleted()) {
            if (ritualType != null) {
                pendingTask = presenter.loadHabitsByType(ritualType!!)
            } else if (ritualTag != null) {
                pendingTask = presenter.loadHabitByUid(ritualTag!!)
            } else {
                pendingTask = presenter.loadHabitById(ritualId)
            }
        }
    }

    /**
     * Wiring order: the toolbar becomes the action bar, the presenter is attached, then the
     * complete-habit manager gets this fragment and fresh listener instances, which onDestroyView
     * clears again.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding.toolbar.setNavigationIcon(R.drawable.ic_cross)
        baseActivity.setSupportActionBar(binding.toolbar)
        presenter.attachView(this)
        completeHabitViewManager.fragment = this
        completeHabitViewManager.exitAction = HabitListener(this)
        completeHabitViewManager.userActionCallback = HabitActionListener(this)
        completeHabitViewManager.lordeRenCallback = SkillLevelListener(this)
        completeHabitViewManager.lordeRenListener = RitualActionListener(this)
        binding.scrollView.setScrollViewCallbacks(this)
        binding.launchRitualButton.setOnClickListener(DrariDorClickListener(this, 0))
        binding.habitsPager.setOffscreenPageLimit(0)
        binding.habitsPager.addOnPageChangeListener(this)
        binding.habitsPager.setScrollDurationFactor(3.0)
        binding.goTodayButton.setOnClickListener(DrariDorPagerClickListener(this, 0))
        binding.goNextDayButton.setOnClickListener(NextDayClickListener(this, 26))
        binding.addHabitImageButton.setOnClickListener(AddHabitClickListener(this, 27))
        binding.alarmTimeTextView.setOnClickListener(DrariDorClickListener(this, 1))
        // With the "alarm_feature" flag off, the alarm row is hidden; updateViews also needs the
        // same flag to show the push alarm tip.
        if (!feature.evaluateFlag("alarm_feature")) {
            binding.alarmTimeTextView.visibility = View.GONE
        }
        // The header starts expanded, matching a scroll offset of 0 in onScrollChanged.
        binding.habitsHeader.setCollapsed(false)
    }

    /**
     * Request codes: 1 comes from showHabitChecked, 3 from showRetry and 4 from openReorderHabit;
     * code 4 is ignored here, code 2 has its own branch, and any other code goes to the
     * complete-habit manager whatever its result. For codes 1, 2 and 3, only a result of -1
     * (Activity.RESULT_OK) marks updates and reloads.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        if (i == 1) {
            if (i2 == -1) {
                hasUpdates = true
                // The lock state extra is only checked when a listener is attached; IN_PROGRESS
                // and COMPLETED are forwarded, and any other value or a missing one is dropped.
                if (listener != null && intent != null && intent.hasExtra("newCurrentLordeRenState")) {
                    val extras = intent.extras
                    val serializable = extras?.getSerializable("newCurrentLordeRenState") as LockState?
                    if (serializable == LockState.IN_PROGRESS) {
                        listener!!.onLordeRenInProgress()
                    } else if (serializable == LockState.COMPLETED) {
                        listener!!.onLordeRenCompleted()
                    }
                }
                pendingTask = presenter.loadDayItems()
            }
        } else if (i != 2) {
            if (i == 3) {
                if (i2 == -1) {
                    hasUpdates = true
                    pendingTask = presenter.loadDayItems()
                    if (intent != null && intent.hasExtra("premium")) {
                        isPremium = true
                    }
                }
            } else if (i != 4) {
                completeHabitViewManager.handleActivityResult(i, i2)
            }
        } else if (i2 == -1) {
            hasUpdates = true
            if (intent != null && intent.hasExtra("ritualDeleted")) {
                requireActivity().finish()
            } else {
                pendingTask = presenter.loadDayItems()
            }
            if (intent != null && intent.hasExtra("premium")) {
                isPremium = true
            }
        }
    }

    /**
     * Presenter callback for a finished load. Stores every value first because updateViews reads
     * them from fields, then renders and starts a sync.
     */
    override fun showRitual(ritual: Ritual, habitCount: Int, habitDuration: Int, alarm: Reminder?, dayItems: List<DayItem>, hasHabits: Boolean) {
        this.ritual = ritual
        this.hasHabits = hasHabits
        this.habitCount = habitCount
        durationMillis = habitDuration
        this.alarm = alarm
        this.dayItems = dayItems
        // A screen opened by type or tag starts with ritualId 0, so the loaded ritual's id is kept
        // for later id-based loads and for the child screens that receive it.
        if (ritualId == 0L) {
            ritualId = ritual.id
        }
        Ln.d("DrariDorFragment", "setData() called for %d days", dayItems.size)
        for (dayItem in dayItems) {
            Ln.d("DrariDorFragment", dayItem.toString())
        }
        updateViews()
        presenter.startSync()
        if (!hasShownAddTodoHabit) {
            hasShownAddTodoHabit = if (arguments != null) arguments!!.getBoolean("showAddTodoHabit") else false
            if (hasShownAddTodoHabit) {
                presenter.reset()
            }
        }
    }

    /**
     * Replaces the day with the same date in the pager adapter's list; an item whose date is not
     * in the list is ignored. E.g. with dates Mon, Tue, Wed, a Tue item replaces index 1, while a
     * Thu item runs the search to index 3, equal to the size, and changes nothing.
     */
    fun onUserActionResult(userAction: UserAction, dayItem: DayItem?) {
        hasUpdates = true
        val needsToRefreshTodoHabits: Boolean =
            userAction.actionType == ActionType.RITUAL_PARTIALLY_UNCHECK || userAction.actionType == ActionType.RITUAL_UNCHECK
        if (dayItem != null) {
            val adapter = pagerAdapter
            var index = 0
            while (index < adapter.dayItems.size) {
                if (dayItem.date == adapter.dayItems[index].date) {
                    break
                }
                index++
            }
            if (index < adapter.dayItems.size) {
                adapter.dayItems[index] = dayItem
            }
            // Only an uncheck or partial uncheck of today refreshes today's habit list in place.
            if (needsToRefreshTodoHabits && dayItem.isToday) {
                todayHabitsAdapter.userHabits = dayItem.userHabits
                todayHabitsAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Finds the list tagged R.id.today_habits_list inside the pager; today's page must be present,
     * because a missing list makes the cast of null to the non-null adapter type throw.
     */
    val todayHabitsAdapter: UserHabitDetailAdapter
        get() {
            val linearListView = binding.habitsPager.findViewWithTag<LinearListView>(R.id.today_habits_list)
            val adapter = linearListView?.adapter
            return adapter as UserHabitDetailAdapter
        }

    /**
     * Fades in the next-day button; showNavigation fades it out again.
     */
    override fun showDialog() {
        fadeIn(binding.goNextDayButton)
    }

    /**
     * Shows the goal-related uncheck message; DrariDorUncheckDialogAction runs only if the
     * dont-show-again checkbox is ticked when the button is pressed.
     */
    override fun showLoading() {
        showSettingsDialog(R.string.detail_ritual_dialog_habit_goal_related_uncheck_body, DrariDorUncheckDialogAction(this))
    }

    /**
     * Same dialog with the plain uncheck message and DrariDorInvoker as the action.
     */
    override fun showOffline() {
        showSettingsDialog(R.string.detail_ritual_dialog_habit_uncheck_body, DrariDorInvoker(this, 0))
    }

    override fun showCompletion(ritual: Ritual, userAction: UserAction, completedCount: Int, dayItem: DayItem?) {
        completeHabitViewManager.showCompletion(ritual, userAction, completedCount, dayItem)
    }

    /**
     * Returns early while a tutorial is showing, so tips do not stack. The tip points at the
     * launch button after a 1000 ms delay, catches clicks, is removed when the button is tapped,
     * and reports through RitualActionListener; tutorialShown itself is set by onTutorialShown.
     */
    override fun showTutorial() {
        if (tutorialShown.value) {
            return
        }
        val text = getString(R.string.tutorial_play_ritual)
        val tutorialAction = RitualActionListener(this)
        val button = binding.launchRitualButton
        val builder = TooltipBuilder(activity)
        builder.target = button
        builder.tipHighlighted = true
        builder.padding = 40
        builder.removeOnTargetClick = true
        builder.catchClicks = true
        builder.text = text
        builder.delay = 1000
        builder.callback = TutorialListener(tutorialAction)
        builder.build().show(activity)
    }

    override fun onTutorialShown() {
        tutorialShown.value = true
    }

    /**
     * Fades the go-today button out; showSnackbar fades it back in.
     */
    override fun hideProgress() {
        fadeOut(binding.goTodayButton)
    }

    override fun showSnackbar() {
        fadeIn(binding.goTodayButton)
    }

    override fun close() {
        requireActivity().finish()
    }

    /**
     * Only for a ritual with habits: shows the launch button and pads the pager's bottom by twice
     * the button's bottom margin plus its height, e.g. margin 16 and height 56 give 88 px. Before
     * the button is measured its width is 0, so the padding waits for FabPaddingLayoutListener;
     * showError hides the button and removes the padding.
     */
    override fun showEmptyState() {
        if (hasHabits) {
            val currentBinding = binding
            val button = currentBinding.launchRitualButton
            button.show()
            if (button.measuredWidth > 0) {
                val height = button.height
                val params = button.layoutParams as? ViewGroup.MarginLayoutParams
                val fabPadding: Int = (params?.bottomMargin ?: 0) * 2 + height
                val pager: View = currentBinding.habitsPager
                pager.setPadding(pager.paddingLeft, pager.paddingTop, pager.paddingRight, fabPadding)
            } else {
                button.viewTreeObserver.addOnGlobalLayoutListener(FabPaddingLayoutListener(button, currentBinding))
            }
        }
    }

    /**
     * Starts the reorder screen with a shared element transition of the habits header and the
     * habit count, using request code 4, which onActivityResult ignores.
     */
    fun openReorderHabit() {
        val activity = activity
        val intent = Intent(activity, ReorderHabitActivity::class.java)
        val bundle = Bundle()
        bundle.putLong("ritualId", ritualId)
        intent.putExtras(bundle)
        val options = ActivityOptions.makeSceneTransitionAnimation(
            activity,
            Pair.create<View, String>(binding.habitsHeader, "habitReorderTransition"),
            Pair.create<View, String>(binding.habitCountTextView, "habitCountTransition")
        )
        ActivityCompat.startActivityForResult(requireActivity(), intent, 4, options.toBundle())
    }

    /**
     * No actions hide the menu button. One action turns the button into that action: edit or
     * reorder get their own icon and click handler, and any other single action is only logged.
     * Two or more show an overflow icon that opens a ListPopupWindow 280 dp wide (unit 1 is
     * TypedValue.COMPLEX_UNIT_DIP) with wrap-content height (-2).
     */
    override fun showDayItems(actions: List<RitualMenuAction>) {
        when (actions.size) {
            0 -> {
                fadeOut(binding.actionsMenuImageButton)
            }
            1 -> {
                val ritualMenuAction: RitualMenuAction = actions.single()
                fadeIn(binding.actionsMenuImageButton)
                when (ritualMenuAction) {
                    RitualMenuAction.EDIT_RITUAL -> {
                        binding.actionsMenuImageButton.setImageDrawable(ViewUtils.getTintedDrawable(activity, R.drawable.ic_edit, R.color.ritual_details_action_icon))
                        binding.actionsMenuImageButton.setOnClickListener(DrariDorClickListener(this, 3))
                    }
                    RitualMenuAction.REORDER_HABITS -> {
                        binding.actionsMenuImageButton.setImageDrawable(ViewUtils.getTintedDrawable(activity, R.drawable.ic_menu_reorder_habit, R.color.ritual_details_action_icon))
                        binding.actionsMenuImageButton.setOnClickListener(DrariDorPagerClickListener(this, 2))
                    }
                    else -> {
                        Ln.e("DrariDorFragment", "$ritualMenuAction is not supported as the only menu option")
                    }
                }
            }
            else -> {
                val contextThemeWrapper = ContextThemeWrapper(activity, R.style.RitualDetailsPopupMenuStyle)
                val listPopupWindow = ListPopupWindow(contextThemeWrapper)
                listPopupWindow.anchorView = binding.actionsMenuImageButton
                listPopupWindow.width = TypedValue.applyDimension(1, 280.0f, resources.displayMetrics).toInt()
                listPopupWindow.height = -2
                listPopupWindow.setOnItemClickListener(RitualMenuItemClickListener(this, listPopupWindow))
                binding.actionsMenuImageButton.setImageResource(R.drawable.ic_overflow)
                binding.actionsMenuImageButton.setOnClickListener(RitualMenuClickListener(contextThemeWrapper, this, actions, listPopupWindow))
                fadeIn(binding.actionsMenuImageButton)
            }
        }
    }

    /**
     * Builds one popup row: "icon" holds the drawable resource id as text and "title" holds the
     * resolved string.
     */
    fun createMenuItemMap(img: Int, str: Int): HashMap<String, String> {
        val hashMap = HashMap<String, String>(2)
        hashMap["icon"] = img.toString()
        hashMap["title"] = getString(str)
        return hashMap
    }

    /**
     * The date pattern is chosen as a string resource by whether the day is today, yesterday or
     * another day, then applied to the date with a Joda DateTimeFormat, so those resources hold
     * patterns rather than finished text.
     */
    override fun showDayItem(habitCount: Int, dayItem: DayItem) {
        binding.habitCountTextView.text = resources.getQuantityString(R.plurals.habit, habitCount, habitCount)
        val day: String = if (dayItem.isToday) {
            getString(R.string.day_format_today)
        } else if (dayItem.isYesterday) {
            getString(R.string.day_format_yesterday)
        } else {
            getString(R.string.day_format_other)
        }
        binding.dayTextView.text = dayItem.date.toString(DateTimeFormat.forPattern(day))
    }

    /**
     * Opens the add-habit screen with request code 3; an OK result reloads day items and may set
     * isPremium.
     */
    override fun showRetry() {
        startActivityForResult(AddHabitActivity.createIntent(activity, ritualId), 3)
    }

    override fun showError() {
        binding.launchRitualButton.hide()
        val pager: View = binding.habitsPager
        pager.setPadding(pager.paddingLeft, pager.paddingTop, pager.paddingRight, 0)
    }

    override fun showMessage(dravoVioId: String) {
        completeHabitViewManager.showMessage(dravoVioId)
    }

    override fun showGoal(skill: Skill, nextSkillLevel: SkillLevel, userName: String) {
        completeHabitViewManager.showGoal(skill, nextSkillLevel, userName)
    }

    override fun showWelcome() {}

    /**
     * true posts the alarm text view's press runnable; false removes both the press and the
     * release runnables so neither fires later, and clears the pressed state.
     */
    override fun setSyncing(z: Boolean) {
        if (z) {
            binding.alarmTimeTextView.post(binding.alarmTimeTextView.pressRunnable)
        } else {
            binding.alarmTimeTextView.removeCallbacks(binding.alarmTimeTextView.pressRunnable)
            binding.alarmTimeTextView.removeCallbacks(binding.alarmTimeTextView.releaseRunnable)
            binding.alarmTimeTextView.isPressed = false
        }
    }

    override fun showNavigation() {
        fadeOut(binding.goNextDayButton)
    }

    override fun hideNavigation() {
        fadeOut(binding.addHabitImageButton)
    }

    override fun onUpOrCancelMotionEvent(bVar: ScrollState?) {}
    override fun showStreak() {
        fadeIn(binding.addHabitImageButton)
    }

    /**
     * Writes title in the white_90pc color and appends style in the white_70pc one; each span
     * covers its whole string, so the two parts keep separate colors.
     */
    fun setStyledText(view: RippleAnimatedTextView, title: String, style: String) {
        val text = SpannableString(title)
        text.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.white_90pc)), 0, title.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = text
        val append = SpannableString(style)
        append.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireActivity(), R.color.white_70pc)), 0, style.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        view.append(append)
    }

    override fun showHeader() {}
    override fun hideHeader() {
        Ln.i("DrariDorFragment", "Not implemented for Android")
    }

    /**
     * Shows a cancelable hint dialog with the past-days layout and a got-it button.
     */
    override fun showFooter() {
        val activity = requireActivity()
        val messageDialogBuilder = MessageDialogBuilder(activity)
        messageDialogBuilder.setPositiveText(R.string.got_it)
        messageDialogBuilder.setPositiveTextColor(R.color.ruby)
        messageDialogBuilder.cancelable = true
        messageDialogBuilder.customView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_past_days_habit_hint, null as ViewGroup?)
        messageDialogBuilder.buildDialog().show()
    }

    override fun hideFooter() {}

    override fun onDownMotionEvent() {}

    /**
     * Scroll callback with the offset i. Returns while detached from an activity. A tooltip is
     * hidden once the content scrolls down and shown again when the offset is 0 or less.
     */
    override fun onScrollChanged(
        i: Int,
        z: Boolean
    ) {
        val baseActivity: BaseActivity = activity as BaseActivity? ?: return
        val currentTooltip = tooltip
        if (currentTooltip != null) {
            if (i > 0) {
                if (currentTooltip.visibility == View.VISIBLE) {
                    currentTooltip.setShown(false)
                }
            } else if (currentTooltip.visibility != View.VISIBLE) {
                currentTooltip.setShown(true)
            }
        }
        // The header and image move up with the scroll, clamped between -(max - min) and 0.
        // Example: max 600 and min 240 give -360; offset 100 moves them by -100, and offset 500
        // stops at -360 and marks the header collapsed.
        val i2 = -(maxHeaderOffset - minHeaderOffset)
        val f = MathUtils.clamp(-i.toFloat(), i2.toFloat(), 0.0f)
        binding.habitsHeader.translationY = f
        binding.ritualImage.translationY = f
        if (i2.toFloat() == f) {
            binding.habitsHeader.setCollapsed(true)
        } else {
            binding.habitsHeader.setCollapsed(false)
        }
        // The duration row fades over its own height and the alarm row starts fading only after
        // that: with both rows 60 px high, offset 30 gives duration alpha 0.5 and alarm 1, and
        // offset 90 gives 0 and 0.5.
        val durationHeight = binding.ritualDuration.height
        val height = durationHeight.toFloat()
        binding.ritualDuration.alpha = 1.0f - MathUtils.clamp(i.toFloat(), 0.0f, height) / height
        val height2 = binding.alarmTimeTextView.height.toFloat()
        binding.alarmTimeTextView.alpha = 1.0f - MathUtils.clamp((i - durationHeight).toFloat(), 0.0f, height2) / height2
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * A move to a later page fades the overlay with forward true, a move to an earlier one with
     * false, and hands the day update over as a runnable; selecting the same page, as
     * restoreCurrentPage does for a single page, updates at once. currentPosition takes the new
     * value right after.
     */
    override fun onPageSelected(position: Int) {
        val previousPosition = currentPosition
        if (position > previousPosition) {
            animateOverlay(true, Runnable { updateCurrentRitualDay(position) })
        } else if (position < previousPosition) {
            animateOverlay(false, Runnable { updateCurrentRitualDay(position) })
        } else {
            updateCurrentRitualDay(previousPosition)
        }
        currentPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /**
     * Turns the previous-day button on with its normal icon and click handler. true also shows its
     * tooltip the first time; false only hides an existing tooltip, which keeps it from being
     * built again.
     */
    override fun setEnabled(z: Boolean) {
        binding.goPreviousDayButton.setImageResource(R.drawable.ic_previous_day)
        binding.goPreviousDayButton.setOnClickListener(DrariDorPagerClickListener(this, 1))
        if (z) {
            if (tooltip == null) {
                val builder = TooltipBuilder(activity)
                builder.target = binding.goPreviousDayButton
                builder.backgroundColor = R.color.transparent
                builder.tipBackgroundColor = R.color.dark_hot_pink
                builder.removeOnTargetClick = true
                builder.catchClicks = false
                val newTooltip = builder.build()
                tooltip = newTooltip
                newTooltip.show(activity)
            }
        } else {
            val currentTooltip: View? = tooltip
            if (currentTooltip != null) {
                currentTooltip.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the disabled previous-day icon and leaves the click handler as it was.
     */
    override fun showReminders() {
        binding.goPreviousDayButton.setImageResource(R.drawable.ic_previous_day_disabled)
    }

    /**
     * Gives the previous-day button the first-day icon, and DrariDorClickListener code 2 replaces
     * its click handler.
     */
    override fun hideRitual() {
        binding.goPreviousDayButton.setImageResource(R.drawable.ic_first_day_ritual_details)
        binding.goPreviousDayButton.setOnClickListener(DrariDorClickListener(this, 2))
    }

    /**
     * Renders everything from the stored fields and needs ritual to be loaded. The push alarm tip
     * shows only with the "alarm_feature" flag on, onboarding completed and no enabled alarm.
     */
    fun updateViews() {
        val z: Boolean = alarm?.enabled ?: false
        val shouldShowPushAlarmTip = feature.evaluateFlag("alarm_feature") && onboardingCompleted.value && !z
        // With a page already selected and still inside the new data, the existing adapter is
        // refilled and the page restored. Otherwise a new adapter is built and the last day
        // selected, e.g. seven days select index 6; the first branch can run only after this one
        // has created an adapter.
        if (currentPosition != -1 && currentPosition < dayItems.size) {
            pagerAdapter.shouldShowPushAlarmTip = shouldShowPushAlarmTip
            pagerAdapter.setDayItems(dayItems)
            binding.habitsPager.adapter = pagerAdapter
            restoreCurrentPage()
            binding.habitsPager.requestViewHeightCheck()
        } else {
            currentPosition = dayItems.size - 1
            pagerAdapter = DayPagerAdapter(
                userStorage,
                picasso,
                dayItems,
                shouldShowPushAlarmTip,
                actionListener,
                habitListener,
                habitActionListener,
                skillLevelListener,
                actionRunnable,
                PagerCallback(
                    this,
                    0
                )
            )
            binding.habitsPager.adapter = pagerAdapter
            restoreCurrentPage()
        }
        val name = ritual!!.name
        baseActivity.supportActionBar?.title = name
        binding.toolbar.title = name
        // A Picasso load that throws IllegalArgumentException, as for an empty path, leaves the
        // image area on a brand background color instead.
        try {
            picasso.load(ritual!!.image).fit().centerCrop().into(binding.ritualImage, null)
        } catch (e: IllegalArgumentException) {
            Ln.e("DrariDorFragment", e, "Error loading ritual image for ritual: " + ritual!!.name)
            binding.ritualImage.setBackgroundResource(R.color.dls_brand_dark)
        }
        // No habits: the duration row reads the no-habit text and the launch button is hidden.
        // Habits with zero duration hide the row; otherwise the duration is formatted from
        // milliseconds.
        if (habitCount == 0) {
            setStyledText(binding.ritualDuration, getString(R.string.detail_ritual_habit_duration),
                getString(R.string.detail_ritual_no_habit))
            binding.ritualDuration.visibility = View.VISIBLE
            binding.launchRitualButton.hide()
        } else if (durationMillis == 0) {
            binding.ritualDuration.visibility = View.GONE
        } else {
            setStyledText(binding.ritualDuration, getString(R.string.detail_ritual_habit_duration),
                timeHelper.millisToLongDHMS(durationMillis.toLong()))
            binding.ritualDuration.visibility = View.VISIBLE
        }
        // The alarm row shows the alarm time only for an enabled alarm, and the no-alarm text
        // otherwise, including for a null alarm.
        val currentAlarm = alarm
        if (currentAlarm != null && currentAlarm.enabled == true) {
            setStyledText(binding.alarmTimeTextView, getString(R.string.detail_ritual_alarm),
                timeHelper.formatTime(currentAlarm.hour, currentAlarm.minute, false))
        } else {
            setStyledText(binding.alarmTimeTextView, getString(R.string.detail_ritual_alarm),
                getString(R.string.detail_ritual_no_alarm))
        }
    }

    /**
     * An index outside the adapter gives a null day item; the second argument tells the presenter
     * whether the selected page is the first one.
     */
    fun updateCurrentRitualDay(i: Int) {
        var dayItem: DayItem? = null
        if (i >= 0 && i < pagerAdapter.count) {
            dayItem = pagerAdapter.dayItems[i]
        }
        presenter.updateDayItem(dayItem, currentPosition == 0)
    }

    /**
     * With one page, setting currentItem to the page already shown reports no selection, so
     * onPageSelected(0) is called directly to load that day; otherwise the pager is moved to
     * currentPosition.
     */
    fun restoreCurrentPage() {
        if (pagerAdapter.count == 1) {
            onPageSelected(0)
        } else {
            binding.habitsPager.currentItem = currentPosition
        }
    }

    /**
     * Clears the overlay text and shows the overlay, then hides it 1000 ms later from a runnable
     * posted on the root view.
     */
    override fun showContent() {
        ritualOverlayState.value = TextFieldValue()
        overlayVisible.value = true
        binding.root.postDelayed({ overlayVisible.value = false }, 1000L)
    }

    /**
     * Opens the habit screen for this position with request code 1; its OK result is handled in
     * onActivityResult.
     */
    override fun showHabitChecked(userHabit: UserHabit, position: Int) {
        val habitId: String = userHabit.habit.uid
        startActivityForResult(LorviTroActivity.intentForRitualPosition(activity, userHabit.ritual.id, position, userHabit.id, habitId), 1)
    }

    override fun showRitualName(skill: Skill, userName: String) {
        completeHabitViewManager.showRitualName(skill, userName)
    }

    /**
     * Stores the new alarm and marks updates. The plain alarm text set here is replaced by the
     * styled text when updateViews runs right after.
     */
    override fun showHabitDetails(alarm: Reminder) {
        hasUpdates = true
        this.alarm = alarm

        if (alarm.enabled == true) {
            binding.alarmTimeTextView.text = timeHelper.formatTime(alarm.hour, alarm.minute, false)
        } else {
            binding.alarmTimeTextView.setText(R.string.detail_ritual_no_alarm)
        }
        updateViews()
    }

    /**
     * Needs ritual loaded. The starting hour and minute come from RitualTimeUtils using the
     * ritual, default configs and current alarm, and are set on both the dialog and its layout;
     * the chosen time goes to presenter.loadHabitsForRange, and no cancel listener is set.
     */
    fun showTimePicker() {
        val activity = requireActivity()
        val is24Hour = timeHelper.is24Hour()
        val hour = RitualTimeUtils.getHourSafely(ritual!!, ritualDefaultConfigsProvider, alarm).toInt()
        val minute = RitualTimeUtils.getMinuteSafely(ritual!!, ritualDefaultConfigsProvider, alarm).toInt()
        val onTimeSetListener = object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(selectedHour: Int, selectedMinute: Int) {
                presenter.loadHabitsForRange(selectedHour, selectedMinute)
            }
        }
        val dialog = TimePickerDialog(activity)
        dialog.is24Hour = is24Hour
        val timePickerLayout = dialog.timePickerLayout
        timePickerLayout?.set24Hour(is24Hour)
        dialog.minute = minute
        timePickerLayout?.setMinute(minute)
        dialog.hour = hour
        timePickerLayout?.setHour(hour)
        dialog.cancelListener = null
        dialog.timeSetListener = onTimeSetListener
        dialog.show()
    }

    /**
     * Inflates the uncheck layout and shows the message with a got-it button; the action runs
     * through UncheckDialogListener only when the checkbox is ticked at the button click.
     */
    fun showSettingsDialog(messageRes: Int, action: Callback) {
        val dialogBinding = DataBindingUtil.inflate<DialogHabitUncheckBinding>(
            LayoutInflater.from(context), R.layout.dialog_habit_uncheck, null, false
        )
        dialogBinding.messageTextView.setText(messageRes)
        val messageDialogBuilder = MessageDialogBuilder(requireActivity())
        messageDialogBuilder.setPositiveText(R.string.got_it)
        messageDialogBuilder.setPositiveTextColor(R.color.ruby)
        messageDialogBuilder.headerSection = UncheckDialogListener(dialogBinding, action)
        messageDialogBuilder.cancelable = true
        messageDialogBuilder.customView = dialogBinding.root
        messageDialogBuilder.buildDialog().show()
    }

    /**
     * The overlay jumps to opaque and fades out over 150 ms; OverlayFadeListener gets the
     * direction and the runnable to act on.
     */
    fun animateOverlay(forward: Boolean, runnable: Runnable) {
        binding.dayTransitionOverlay.alpha = 1.0f
        binding.dayTransitionOverlay.animate().alpha(0.0f).setInterpolator(AccelerateInterpolator(1.0f)).setDuration(150L)
            .setListener(OverlayFadeListener(this, forward, runnable)).start()
    }

    /**
     * Applies the daily pledge config to the launch button. Missing text falls back to the "play"
     * string. The text color falls back to -1, and the background color to the launch button
     * color. The config's parts are the text, the image path, the text colour and the button's
     * (top) colour.
     */
    override fun showBanner(dailyPledge: FiveStringKey) {
        val context = launchSynoRoMapper.context
        val configText = dailyPledge.firstPart
        val text = configText ?: context.getString(R.string.play)
        val imagePath = dailyPledge.secondPart
        val image: LaunchImage = if (imagePath == null) {
            LaunchImage.Default
        } else {
            LaunchImage.Path(imagePath)
        }
        val textColor = ColorUtils.parseColor(-1, dailyPledge.thirdPart)
        val backgroundColor = ColorUtils.resolveColor(context, dailyPledge.fourthPart, R.color.ritual_detail_launch_button)
        // Without custom text the button is extended; an empty custom text keeps it icon-only
        val isExtended = configText == null || configText.isNotEmpty()
        val button = binding.launchRitualButton
        // Lottie paths play on a loop (repeat count -1) through the animation loader. Other paths
        // become URLs when they are not already, then load through Picasso into an IconTarget that
        // is created on the first call and reused afterwards. Both receive DrawableIconSetter to
        // set the loaded icon, along with DefaultLaunchIconBinder.
        if (image is LaunchImage.Path) {
            val loader = drawableLoader
            val iconSetter = DrawableIconSetter(button)
            val defaultIconSetter = DefaultLaunchIconBinder(this)
            var path = image.path
            if (StringUtils.isLottieUrl(path)) {
                val lottieDrawable = LottieDrawable()
                lottieDrawable.repeatCount = -1
                val lottieListener = LottieIconListener(iconSetter, lottieDrawable, path, defaultIconSetter)
                loader.animationLoader.load(path, true).intoDrawable(lottieDrawable, lottieListener)
            } else {
                if (!StringUtils.isUrl(path)) {
                    path = ImageUrls.toUrl(path)
                }
                if (loader.iconTarget == null) {
                    loader.iconTarget = IconTarget(iconSetter, loader, path, defaultIconSetter)
                }
                val target = loader.iconTarget
                if (target != null) {
                    loader.picasso.load(path).into(target)
                }
            }
        } else if (image is LaunchImage.Default) {
            binding.launchRitualButton.setIconTintResource(LaunchImage.Default.iconTintRes)
            binding.launchRitualButton.setIconResource(LaunchImage.Default.iconRes)
        }
        button.text = text
        button.isExtended = isExtended
        button.setTextColor(textColor)
        button.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }

    companion object {
        @JvmStatic
        fun fadeOut(view: View) {
            view.animate().alpha(0.0f).setDuration(200L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.INVISIBLE
                }
            })
        }

        @JvmStatic
        fun fadeIn(view: View) {
            view.animate().alpha(1.0f).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
        }
    }
}

/*
 * Shows the feed of one circle: its posts, a top bar built from circle info and members, a join
 * bar, and menu items for leaving, settings and the member list. onCreate takes the presenter and
 * helpers from the screen's DI component. onCreateView attaches the fragment to the presenter and
 * builds a TortaNoAdapter with anonymous listener objects. The presenter then calls back into the
 * view methods, which set the adapter's topBarItem, sectionHeader or footerItem and call
 * rebuildList(false). circleInfo and memberList are combined into the top bar, circleJoined drives
 * which menu items are visible, and activity results set skipNextResume so the next onResume does
 * not re-sync with the presenter.
 */
package co.sylavik.app.ui.screen.circles.feed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentCircleFeedBinding
import app.tortano.AbstractTortaNoPresenter
import app.tortano.TortaNoInfo
import app.tortano.TortaNoView
import app.tortano.CircleInfo
import app.tortano.FeedPostAction
import model.Countable
import co.sylavik.app.R
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import co.sylavik.app.ui.screen.circles.create.TorsaBexWizardActivity
import co.sylavik.app.ui.screen.circles.create.CreateOrEditCircleActivity
import co.sylavik.app.ui.screen.circles.dailypledge.DailyPledgeActivity
import co.sylavik.app.ui.screen.circles.memberlist.FeedMemberListActivity
import co.sylavik.app.ui.screen.congrat.ScreenFromScriptActivity
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.screen.postDelayedOnView
import co.sylavik.app.ui.views.recyclerview.FillViewportLinearLayoutManager
import co.sylavik.shared.Ln
import co.sylavik.shared.ruleengine.data.congrat.Screen
import com.evernote.android.state.State
import com.google.common.collect.ImmutableList
import com.squareup.picasso.Picasso
import app.circles.deeplink.CircleDeeplinks
import app.feed3.FeedItemFactory
import app.feed3.NoTargetSmoothScroller
import app.feed3.PostListFragmentBase
import app.discussion.model.TorsaBexState
import app.discussion.model.TorsaBexModel
import app.discussion.model.Keyed
import app.discussion.model.LoadingFeedModel
import app.discussion.model.PostModel
import app.callback.TortaNoPostActions
import app.callback.CreatePostContract
import app.circles.viewmodel.TortaNoAdapter
import app.circles.viewmodel.TortaNoTopBarViewModel
import app.circles.viewmodel.EmptyStateViewModel
import app.circles.viewmodel.FeedView
import app.circles.viewmodel.EmptyFeedPlaceholderViewModel
import app.circles.viewmodel.PostListMode
import app.circles.viewmodel.TopBarActions
import app.circles.viewmodel.LoadListener
import app.onboarding2.OnBoardingStepCallback
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import members.MembersCtaData
import members.MembersData
import members.MemberSnapshot
import dorrero.MembersPage
import presenterstate.PresenterStateSaver
import app.animation4.ProgressFragment
import ui.tooltip.AnalyticsTracker
import app.ui.fade.ScrollHintScrollListener
import app.ui.util.ActivityStateHandler
import app.ui.util.ColorUtils
import app.ui.util.DimensionUtils
import app.ui.util.MessageDialogBuilder
import app.ui.click.launchOnClick
import app.ui.viewutil.setVisibleOrGone
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TortaNoFragment : PostListFragmentBase(), TortaNoView, ActivityStateHandler {

    /**
     * Created in onCreate from this fragment and the presenter, then handed to the adapter;
     * setPostLiked also forwards to it.
     */
    lateinit var postListener: TortaNoPostActions

    /**
     * Set in onCreate before any view exists, attached in onCreateView and detached in
     * onDestroyView; its state goes through PresenterStateSaver on save and on recreation.
     */
    lateinit var presenter: AbstractTortaNoPresenter

    lateinit var feedViewModelFactory: FeedItemFactory

    lateinit var picasso: Picasso

    lateinit var androidDeeplinkLauncher: AndroidDeeplinkLauncher

    /**
     * Built in onCreateView. Each list change in this class sets one of its slot items and then
     * calls rebuildList(false).
     */
    override lateinit var postListViewModel: TortaNoAdapter
        protected set
    lateinit var binding: FragmentCircleFeedBinding
    /**
     * Bound to the host activity's toolbarTextView in onCreateView and re-evaluated against the
     * recycler in onResume.
     */
    lateinit var slideDownAndUpTitleScrollListener: ScrollHintScrollListener
    @State
    var postJoinAction: FeedPostAction? = null
    @State
    var postJoinPost: PostModel? = null
    /**
     * On first creation this comes from the KEY_POST_ID_TO_SCROLL argument; the create-post result
     * can replace it later.
     */
    @State
    var postIdToScroll: String? = null
    /**
     * Makes the scroll in showItems happen once per target; it resets to false only when a new
     * non-null post id arrives from resultLauncher.
     */
    @State
    var alreadyScrolled = false
    /**
     * Assigning this re-runs onPrepareOptionsMenu through OptionsMenuRefresher, so the visibility
     * of the leave item follows the membership state.
     */
    private var circleJoined by OptionsMenuRefresher(false, this)
    /**
     * Null until showSortingOptions runs. Until then the wizard launchers do nothing, and the name
     * passed to the presenter falls back to "".
     */
    var circleInfo: CircleInfo? = null
    /**
     * isInvited is true whenever the KEY_INVITED_BY argument is present; it is passed to
     * setCircleJoined from onResume and from the empty-state callback.
     */
    private val invitedBy by lazy<String?> { arguments?.getString("KEY_INVITED_BY") }
    private val isInvited by lazy { invitedBy != null }
    /**
     * Read on first access; the fragment throws if it has no arguments or no KEY_CIRCLE_ID.
     */
    val circleId by lazy { requireArguments().getString("KEY_CIRCLE_ID")!! }
    /**
     * Set by onActivityResult for a cancelled wizard or a cancelled login, and cleared by the next
     * onResume, which then skips its presenter call once.
     */
    private var skipNextResume = false
    /**
     * Filled by showHeader. While it is null, the top bar uses an empty member list with an invite
     * call to action and a count of 0.
     */
    private var memberList: MemberSnapshot? = null

    /**
     * Registered as a field initializer so it exists before the fragment starts; the banner
     * launches it with circleId. A null result also clears postIdToScroll, but alreadyScrolled
     * stays as it was; a non-null id makes the next showItems scroll to that post.
     */
    val resultLauncher = registerForActivityResult(CreatePostContract()) { postIdToScroll ->
        this.postIdToScroll = postIdToScroll
        if (postIdToScroll != null) {
            alreadyScrolled = false
        }
    }

    /**
     * Does nothing when the fragment has no context, for example when detached.
     */
    override fun showScreen(screen: Screen) {
        val context = context
        if (context != null) {
            startActivity(ScreenFromScriptActivity.IntentBuilder.createIntent(context, screen))
        }
    }

    /**
     * Delegate whose afterChange runs after every assignment. Comparing the old and new values
     * avoids invalidating the menu when showSortingOptions assigns the same value again. It also
     * does nothing when the fragment has no activity.
     */
    private class OptionsMenuRefresher(initialValue: Boolean, private val fragment: TortaNoFragment) :
        ObservableProperty<Boolean>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            if (oldValue != newValue) {
                val activity = fragment.activity
                activity?.invalidateOptionsMenu()
            }
        }
    }

    /**
     * A wizard result of RESULT_CANCELED sets skipNextResume; any other wizard result clears it. A
     * login with RESULT_OK resumes the presenter's pendingAction, if there is one. A cancelled
     * login skips the next resume and finishes the host activity. Other request codes and other
     * login results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == REQUEST_CODE_CIRCLE_SETUP_WIZARD -> skipNextResume = resultCode == Activity.RESULT_CANCELED
            requestCode == REQUEST_CODE_LOGIN -> if (resultCode == Activity.RESULT_OK) {
                val presenter = presenter
                Ln.d("BaseFeedPresenterImpl", "triggerDeferredActionAfterProfileSetup()")
                val deferredAction = presenter.pendingAction
                if (deferredAction != null) {
                    presenter.tryResumePending(deferredAction)
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                skipNextResume = true
                requireActivity().finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is created from the host activity's lookup, and the presenter must exist
        // before TortaNoPostActions is built further down.
        val videoComponent = (ComponentLookup.getComponent(activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(this))
        val activityComponent = videoComponent.appComponentImpl
        presenter = activityComponent.tortaNoPresenterProvider.get()
        val appComponent = videoComponent.appComponent
        feedViewModelFactory = appComponent.feedItemFactoryProvider.get()
        picasso = appComponent.picassoProvider.get() as Picasso
        androidDeeplinkLauncher = activityComponent.deeplinkLauncherProvider.get()
        setHasOptionsMenu(true)
        postListener = TortaNoPostActions(this, presenter)
        // The argument is read only on first creation. After recreation the presenter state is
        // restored from the bundle instead, and the argument is not read again.
        if (savedInstanceState == null) {
            postIdToScroll = requireArguments().getString("KEY_POST_ID_TO_SCROLL")
        } else {
            PresenterStateSaver.restore(presenter, savedInstanceState)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.circle_feed, menu)
        val leaveCircle = menu.findItem(R.id.action_leave_circle)
        val leaveCircleText = SpannableString(getString(R.string.circles_leave_action))
        // The span covers the whole text, from 0 to its length, so the entire title is colored.
        leaveCircleText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.lipstick_red)), 0, leaveCircleText.length, 0)
        leaveCircle.title = leaveCircleText
        // The settings item lives in the admin submenu. The safe calls leave it unstyled if there
        // is no submenu. Visibility of both items is set later in onPrepareOptionsMenu.
        val circleSettings = menu.findItem(R.id.action_circle_admin).subMenu?.findItem(R.id.action_circle_settings)
        val circleSettingsText = SpannableString(getString(R.string.circles_circle_settings))
        circleSettingsText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.lipstick_red)), 0, circleSettingsText.length, 0)
        circleSettings?.title = circleSettingsText
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attached before inflation, so presenter callbacks can arrive while the view is being
        // built; each callback that touches binding assumes inflation has finished.
        presenter.attachView(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_feed, container, false)
        val toolbarTextView = requireActivity().findViewById<TextView>(R.id.toolbarTextView)
        // onRefresh launches the members call-to-action deeplink, and showTopBar toggles the
        // notification setting; neither refreshes the feed or shows a bar.
        val feedView: FeedView = object : FeedView {
            override fun onRefresh() {
                val snapshot = memberList
                // Without loaded members, fall back to an empty list with an invite call to action
                val membersData = if (snapshot != null) {
                    // Throws if a snapshot exists but its state is null.
                    snapshot.state!!
                } else {
                    MembersData(
                        ImmutableList.of(),
                        MembersCtaData("invite", "#b2002b", CircleDeeplinks.forCircle(circleId)),
                    )
                }
                val cta = membersData.ctaData
                if (cta != null) {
                    val shareDeepLink = cta.shareDeepLink
                    // An empty deeplink is skipped, so nothing is launched.
                    if (shareDeepLink.isNotEmpty()) {
                        androidDeeplinkLauncher.launchDeeplink(cta.shareDeepLink)
                    }
                }
            }

            // Flips the LiveData value and sends the new value to the presenter; for example, true
            // becomes false and updateCircleMember(circleId, name, false) is called. It throws if
            // viewModel or the current value is null.
            override fun showTopBar(viewModel: TortaNoTopBarViewModel?) {
                val notificationsEnabled = viewModel!!.notificationsEnabledLiveData
                val newState = !notificationsEnabled.value!!
                notificationsEnabled.value = newState
                presenter.updateCircleMember(circleId, circleInfo?.circleName ?: "", newState)
            }
        }
        // Each of the four handlers opens TorsaBexWizardActivity at a different Countable.Step for
        // the current circle and uses the wizard request code, so its result reaches
        // onActivityResult. None of them acts before circleInfo is loaded.
        val topBarActions = object : TopBarActions, LoadListener {
            override fun onJoinClick() {
                circleInfo?.let {
                    val intent = Intent(requireContext(), TorsaBexWizardActivity::class.java)
                    intent.putExtra("EXTRA_KEY_FOCUS_STEP", Countable.Step.DESCRIPTION)
                    intent.putExtra("EXTRA_KEY_CIRCLE_ID", circleId)
                    startActivityForResult(intent, REQUEST_CODE_CIRCLE_SETUP_WIZARD)
                }
            }

            override fun onLeaveClick() {
                circleInfo?.let {
                    val intent = Intent(requireContext(), TorsaBexWizardActivity::class.java)
                    intent.putExtra("EXTRA_KEY_FOCUS_STEP", Countable.Step.JOURNEY_INVITATION)
                    intent.putExtra("EXTRA_KEY_CIRCLE_ID", circleId)
                    startActivityForResult(intent, REQUEST_CODE_CIRCLE_SETUP_WIZARD)
                }
            }

            override fun onShareClick() {
                circleInfo?.let { info ->
                    val context = requireContext()
                    val cover = info.image
                    val intent = Intent(context, TorsaBexWizardActivity::class.java)
                    intent.putExtra("EXTRA_KEY_FOCUS_STEP", Countable.Step.COVER)
                    intent.putExtra("EXTRA_KEY_CIRCLE_ID", circleId)
                    // Only the share handler passes the circle's cover image to the wizard.
                    intent.putExtra("EXTRA_KEY_CIRCLE_COVER", cover)
                    startActivityForResult(intent, REQUEST_CODE_CIRCLE_SETUP_WIZARD)
                }
            }

            override fun onTipClick() {
                circleInfo?.let {
                    val intent = Intent(requireContext(), TorsaBexWizardActivity::class.java)
                    intent.putExtra("EXTRA_KEY_FOCUS_STEP", Countable.Step.WELCOME_POST)
                    intent.putExtra("EXTRA_KEY_CIRCLE_ID", circleId)
                    startActivityForResult(intent, REQUEST_CODE_CIRCLE_SETUP_WIZARD)
                }
            }
        }
        // A refresh request turns the top bar loading indicator on and asks the presenter to
        // refresh; a cancelled refresh turns the indicator off.
        val feedAnalytics: AnalyticsTracker = object : AnalyticsTracker {
            override fun onRefreshCancelled() {
                postListViewModel.setTopBarLoading(false)
            }

            override fun onRefreshRequested() {
                postListViewModel.setTopBarLoading(true)
                presenter.onRefresh()
            }
        }
        // Re-syncs the joined state with the presenter, then removes the footer placeholder that
        // setLikeButtonEnabled installs.
        val emptyStateViewModel = EmptyStateViewModel {
            presenter.setCircleJoined(circleId, isInvited)
            val adapter = postListViewModel
            adapter.footerItem = null
            adapter.rebuildList(false)
        }
        postListViewModel =
            TortaNoAdapter(
                feedViewModelFactory,
                postListener,
                PostListMode.CIRCLES_SINGLE,
                feedListener = feedView,
                loadListener = topBarActions,
                tracker = feedAnalytics,
                emptyStateModel = emptyStateViewModel,
            )
        binding.setViewModel(postListViewModel)
        // The swipe-refresh indicator uses the same fixed color string as the fallback invite call
        // to action.
        val primaryColor = ColorUtils.parseColor(0, "#b2002b")
        binding.swipeRefreshLayout.setColorSchemeColors(primaryColor)
        slideDownAndUpTitleScrollListener = ScrollHintScrollListener(toolbarTextView!!)
        val linearLayoutManager = FillViewportLinearLayoutManager(requireContext())
        binding.recycler.layoutManager = linearLayoutManager
        binding.recycler.addOnScrollListener(slideDownAndUpTitleScrollListener)
        // The presenter is told the circle is joined before the confirmation dialog is built, so
        // the dialog does not gate the join. A null circle name is passed into the title format as
        // it is.
        binding.joinNowButton.launchOnClick {
            presenter.setCircleJoined(circleId, true)
            val dialogBuilder = MessageDialogBuilder(requireContext())
            dialogBuilder.picasso = picasso
            dialogBuilder.positiveText = getString(R.string.circles_join_confirmation_action).uppercase(Locale.ROOT)
            dialogBuilder.setPositiveTextColor(R.color.lipstick_red)
            val header = dialogBuilder.HeaderSectionBuilder(dialogBuilder)
            header.imageRes = R.drawable.dialog_quit_circle
            header.fitImage = false
            val content = header.toContent()
            content.addSizedText(
                getString(R.string.circles_join_confirmation_title, circleInfo?.circleName),
                ContextCompat.getColor(requireContext(), R.color.lipstick_red),
                24,
            )
            content.addText(ContextCompat.getColor(requireContext(), R.color.black), 8, getString(R.string.circles_join_confirmation_text))
            content.buildDialog().show()
        }
        // The create-post result comes back through resultLauncher's callback as a post id to
        // scroll to.
        binding.banner.setOnClickListener { resultLauncher.launch(circleId) }
        return binding.root
    }

    override fun refreshFeed() {
        binding.banner.visibility = View.VISIBLE
        // Reserves 90dp below the list while the banner is visible; showEmptyFeed hides the
        // banner.
        binding.recycler.setPadding(0, 0, 0, DimensionUtils.dpToPx(90))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super, so the presenter stays attached while the base class tears down the
        // view.
        presenter.detachView(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_leave_circle -> {
                // canQuit decides which dialog is shown. The confirmation dialog's callback calls
                // leaveCircle, and the other dialog only informs the user, with a single button.
                if (circleInfo?.canQuit() == true) {
                    val dialogBuilder = MessageDialogBuilder(requireContext())
                    dialogBuilder.picasso = picasso
                    dialogBuilder.positiveText = getString(R.string.circles_leave_confirmation_yes).uppercase(Locale.ROOT)
                    dialogBuilder.setPositiveTextColor(R.color.lipstick_red)
                    dialogBuilder.negativeText = getString(R.string.circles_leave_confirmation_no).uppercase(Locale.ROOT)
                    dialogBuilder.setNegativeTextColor(R.color.code_gray_2)
                    dialogBuilder.headerSection = object : MessageDialogBuilder.DialogCallbacks() {
                        override fun onCancel(dialog: DialogInterface) {
                            presenter.leaveCircle(circleId)
                        }
                    }
                    val header = dialogBuilder.HeaderSectionBuilder(dialogBuilder)
                    header.imageRes = R.drawable.dialog_quit_circle
                    header.fitImage = false
                    val content = header.toContent()
                    content.addSizedText(
                        getString(R.string.circles_leave_confirmation_title),
                        ContextCompat.getColor(requireContext(), R.color.lipstick_red),
                        24,
                    )
                    content.addText(ContextCompat.getColor(requireContext(), R.color.black), 8, getString(R.string.circles_leave_confirmation_text))
                    content.buildDialog().show()
                } else {
                    val dialogBuilder = MessageDialogBuilder(requireContext())
                    dialogBuilder.picasso = picasso
                    dialogBuilder.positiveText = getString(R.string.circles_cannot_leave_action).uppercase(Locale.ROOT)
                    dialogBuilder.setPositiveTextColor(R.color.lipstick_red)
                    val header = dialogBuilder.HeaderSectionBuilder(dialogBuilder)
                    header.imageRes = R.drawable.dialog_quit_circle
                    header.fitImage = false
                    val content = header.toContent()
                    content.addSizedText(getString(R.string.circles_cannot_leave_title), ContextCompat.getColor(requireContext(), R.color.lipstick_red), 24)
                    content.addText(ContextCompat.getColor(requireContext(), R.color.black), 8, getString(R.string.circles_cannot_leave_text))
                    content.buildDialog().show()
                }
            }
            R.id.action_circle_settings -> {
                // KEY_MODE and KEY_CIRCLE_ID select what CreateOrEditCircleActivity opens for this
                // circle.
                val intent = Intent(requireContext(), CreateOrEditCircleActivity::class.java).putExtra("KEY_MODE", 1)
                    .putExtra("KEY_CIRCLE_ID", circleId)
                startActivity(intent)
            }
            R.id.action_member_list -> {
                val intent = Intent(requireActivity(), FeedMemberListActivity::class.java)
                intent.putExtra("KEY_FEED_ID", circleId)
                intent.putExtra("KEY_FEED_TYPE", FeedMemberListActivity.FeedType.CIRCLE)
                startActivity(intent)
            }
            R.id.action_member_requests -> TODO("Not implemented - Phase 2")
            else -> return super.onOptionsItemSelected(item)
        }
        // Items handled above report true; unknown ids go to the superclass.
        return true
    }

    /**
     * The leave item shows only for joined non-moderators, and the admin submenu only for
     * moderators. For example, a joined moderator sees admin but not leave. Before circleInfo
     * loads, both are hidden, since circleJoined starts false.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val isCircleAdmin = circleInfo?.isModerator == true
        menu.findItem(R.id.action_leave_circle).isVisible = circleJoined && !isCircleAdmin
        menu.findItem(R.id.action_circle_admin).isVisible = isCircleAdmin
    }

    override fun onResume() {
        super.onResume()
        // Skips the re-sync once after a cancelled wizard or a cancelled login, and clears the
        // flag so the following resume runs normally.
        if (skipNextResume) {
            skipNextResume = false
        } else {
            presenter.setCircleJoined(circleId, isInvited)
            slideDownAndUpTitleScrollListener.updateVisibility(recyclerView)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with PresenterStateSaver.restore in onCreate.
        PresenterStateSaver.save(presenter, outState)
    }

    override fun close() {
        // Does nothing if the fragment is no longer attached.
        val activity = activity ?: return
        activity.finish()
    }

    override fun close2() {
        // The login result is handled in onActivityResult under REQUEST_CODE_LOGIN.
        startActivityForResult(LoginActivity.createIntent(requireContext(), true), REQUEST_CODE_LOGIN)
    }

    /**
     * The same string is returned by getScreenName.
     */
    override fun getLogTag(): String = "AggregatedFeedFragment"

    override val recyclerView: RecyclerView
        get() = binding.recycler

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun getScreenName(): String = "AggregatedFeedFragment"

    override fun openPostWithMode(post: PostModel, postJoinAction: FeedPostAction) {
        // The pending post and action are stored before the dialog is shown, so they are kept
        // through state saving. showEmptyState2 later replays them, and the dialog callback marks
        // the circle as joined.
        this.postJoinAction = postJoinAction
        this.postJoinPost = post
        val dialogBuilder = MessageDialogBuilder(requireContext())
        dialogBuilder.picasso = picasso
        dialogBuilder.positiveText = getString(R.string.circles_join_required_action_positive).uppercase(Locale.ROOT)
        dialogBuilder.setPositiveTextColor(R.color.lipstick_red)
        dialogBuilder.negativeText = getString(R.string.circles_join_required_action_negative).uppercase(Locale.ROOT)
        dialogBuilder.headerSection = object : MessageDialogBuilder.DialogCallbacks() {
            override fun onCancel(dialog: DialogInterface) {
                presenter.setCircleJoined(circleId, true)
            }
        }
        val header = dialogBuilder.HeaderSectionBuilder(dialogBuilder)
        header.imageRes = R.drawable.dialog_quit_circle
        header.fitImage = false
        val content = header.toContent()
        content.addSizedText(getString(R.string.circles_join_required_title, circleInfo?.circleName), ContextCompat.getColor(requireContext(), R.color.lipstick_red), 24)
        content.addText(ContextCompat.getColor(requireContext(), R.color.black), 8, getString(R.string.circles_join_required_text))
        content.buildDialog().show()
    }

    /**
     * Shows a retry dialog for a failed manual refresh. Retry calls presenter.onRefresh().
     */
    override fun hideError() {
        // Built with resource-id setters and a text section, with no image header, unlike the join
        // and leave dialogs.
        val dialogBuilder = MessageDialogBuilder(requireContext())
        dialogBuilder.setPositiveText(R.string.retry)
        dialogBuilder.setPositiveTextColor(R.color.dark_pink_five)
        dialogBuilder.setNegativeText(R.string.cancel)
        dialogBuilder.setNegativeTextColor(R.color.code_gray_2)
        dialogBuilder.headerSection = object : MessageDialogBuilder.DialogCallbacks() {
            override fun onCancel(dialog: DialogInterface) {
                presenter.onRefresh()
            }
        }
        val titleBuilder = dialogBuilder.TextSectionBuilder(dialogBuilder)
        titleBuilder.setText(R.string.circles_feed_manual_refresh_failed_title)
        val messageBuilder = titleBuilder.toTextMessage()
        messageBuilder.setText(R.string.circles_feed_manual_refresh_failed_text)
        messageBuilder.buildDialog().show()
    }

    /**
     * A generic error dialog whose callback asks the presenter to open the circle detail again,
     * using "" when the name is not loaded.
     */
    override fun showCreatePost() {
        val dialogBuilder = MessageDialogBuilder(requireContext())
        dialogBuilder.setPositiveText(R.string.retry)
        dialogBuilder.setPositiveTextColor(R.color.dark_pink_five)
        dialogBuilder.setNegativeText(R.string.cancel)
        dialogBuilder.setNegativeTextColor(R.color.code_gray_2)
        dialogBuilder.headerSection = object : MessageDialogBuilder.DialogCallbacks() {
            override fun onCancel(dialog: DialogInterface) {
                presenter.openCircleDetail(circleId, circleInfo?.circleName ?: "")
            }
        }
        val titleBuilder = dialogBuilder.TextSectionBuilder(dialogBuilder)
        titleBuilder.setText(R.string.circles_generic_error_title)
        val messageBuilder = titleBuilder.toTextMessage()
        messageBuilder.setText(R.string.circles_generic_error_text)
        messageBuilder.buildDialog().show()
    }

    override fun showFeature(postModel: PostModel) {
        // Started from the host activity, not from the fragment.
        requireActivity().startActivity(DailyPledgeActivity.IntentFactory.createIntent(requireActivity(), postModel))
    }

    override fun setPostLiked(post: PostModel, clicked: Boolean) {
        postListener.openPostDetails(post, clicked)
    }

    override fun showMessage(deeplink: String) {
        androidDeeplinkLauncher.launchDeeplink(deeplink)
    }

    override fun showNoConnection() {
        val adapter = postListViewModel
        // Removing the section header also drops any status item that showTorsaBex placed there.
        adapter.sectionHeader = null
        adapter.rebuildList(false)
    }

    override fun setLikeButtonEnabled(enabled: Boolean) {
        val adapter = postListViewModel
        // The placeholder stays in the footer until the empty-state callback clears it.
        adapter.footerItem = EmptyFeedPlaceholderViewModel(enabled)
        adapter.rebuildList(false)
    }

    override fun scrollToTop() {
        // Shows the progress fragment if the host has one; otherwise it does nothing.
        val progress = ProgressFragment.from(activity)
        if (progress.isPresent) progress.get().setShown(true)
    }

    /**
     * Assumes the host is TortaNoActivity. Any other host throws ClassCastException.
     */
    override fun bindResults(listener: OnBoardingStepCallback?) {
        (requireActivity() as TortaNoActivity).binding.progressLayout.progressBar.visibility = View.VISIBLE
    }

    /**
     * Opposite of bindResults: it hides the same progress bar.
     */
    override fun showLoadingIndicator() {
        (requireActivity() as TortaNoActivity).binding.progressLayout.progressBar.visibility = View.GONE
    }

    /**
     * The presenter itself serves as this view model.
     */
    override val reportViewModel
        get() = presenter

    /**
     * Only logs; nothing is loaded.
     */
    override fun showDeferredAction(loadingFeedModel: LoadingFeedModel) = Ln.i(logTag, "Not implemented for Android - Pagination feature")

    override fun showPendingAction(loadingFeedModel: LoadingFeedModel) = Ln.i(logTag, "Not implemented for Android - Pagination feature")

    override fun isReady(): Boolean {
        // True while the host activity has no ProgressFragment.
        return !ProgressFragment.from(activity).isPresent
    }

    override fun showEmptyFeed() {
        // Hides the banner that refreshFeed shows.
        binding.banner.visibility = View.GONE
    }

    override fun showEmptyState2() {
        val pendingPost = postJoinPost
        val pendingAction = postJoinAction
        // Nothing happens unless both a post and an action were stored. LIKE, COMMENT, DETAILS and
        // PLEDGE each map to a different presenter call; any other action is dropped.
        if (pendingPost != null && pendingAction != null) {
            when (pendingAction) {
                FeedPostAction.LIKE -> presenter.onLikeClicked(pendingPost)
                FeedPostAction.COMMENT -> presenter.onPostClicked(pendingPost)
                FeedPostAction.DETAILS -> presenter.onPostLiked(pendingPost)
                FeedPostAction.PLEDGE -> presenter.handleBlocked(pendingPost)
                else -> {}
            }
            // Both fields are cleared after a replay, even for a dropped action, so each stored
            // action runs at most once.
            postJoinAction = null
            postJoinPost = null
        }
    }

    /**
     * Only logs; appended pages are not shown.
     */
    override fun appendItems(posts: List<Keyed>) = Ln.i(logTag, "Not implemented for Android - Pagination feature")

    override fun hideProgress() {
        // Shows the join error and then finishes the host through close.
        Toast.makeText(requireActivity(), R.string.circles_join_error, Toast.LENGTH_SHORT).show()
        close()
    }

    override fun showItems(posts: List<Keyed>, isAppend: Boolean) {
        val itemAnimator = binding.recycler.itemAnimator
        // Turns change animations on; showHeader turns them off before it replaces the top bar.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = true
        }
        Ln.i(logTag, "updateFeed called with: %d entries", posts.size)
        postListViewModel.setItems(posts, isAppend, false)
        val postId = postIdToScroll
        // For example, with postIdToScroll "p1" found at index 5, the list smooth-scrolls to 5 and
        // alreadyScrolled becomes true, so later updates do not scroll again.
        if (postId != null && !alreadyScrolled) {
            try {
                // findIndexOfPost can throw IllegalStateException. That case is logged, and
                // alreadyScrolled is still set, so the scroll is not retried.
                val position = postListViewModel.findIndexOfPost(postId)
                val linearSmoothScroller = NoTargetSmoothScroller(context)
                linearSmoothScroller.targetPosition = position
                recyclerView.layoutManager?.startSmoothScroll(linearSmoothScroller)
                val toolbar = activity?.findViewById<View>(R.id.toolbar)
                toolbar?.let { ViewCompat.setElevation(it, 12f) }
                val progress = ProgressFragment.from(activity)
                if (progress.isPresent) progress.get().setShown(true)
            } catch (e: IllegalStateException) {
                Ln.w(logTag, "Cannot scroll to Post with ID: $postId")
            }
            alreadyScrolled = true
        }
    }

    override fun showSortingOptions(info: TortaNoInfo) {
        // Stored first, because the menu, the dialogs and showHeader's delayed rebuild all read
        // circleInfo.
        circleInfo = info
        val adapter = postListViewModel
        val snapshot = memberList
        // Without loaded members, fall back to an empty list with an invite call to action
        val membersData = if (snapshot != null) {
            snapshot.state!!
        } else {
            MembersData(
                ImmutableList.of(),
                MembersCtaData("invite", "#b2002b", CircleDeeplinks.forCircle(circleId)),
            )
        }
        // The member count is 0 while no snapshot exists.
        val topBar = feedViewModelFactory.createCoachingItem(info, membersData, memberList?.count ?: 0)
        adapter.topBarItem = topBar
        adapter.rebuildList(false)
        // Assigning this may invalidate the options menu through OptionsMenuRefresher.
        circleJoined = info.isJoined

        val isNotMember = !circleJoined
        // Non-members see the join layout, and the list gets 82dp of bottom padding; members get
        // zero padding.
        binding.joinLayout.setVisibleOrGone(isNotMember)
        if (isNotMember) {
            binding.recycler.setPadding(0, 0, 0, DimensionUtils.dpToPx(82))
        } else {
            binding.recycler.setPadding(0, 0, 0, 0)
        }

        // A host that is not null and not a TortaNoActivity makes this cast throw.
        val circleActivity = activity as TortaNoActivity?
        val title = info.circleName
        if (circleActivity != null) {
            circleActivity.binding.toolbarTitle.text = title
        }
        // The flag is cleared in the arguments bundle before launching. Arguments are kept across
        // recreation, so the wizard opens once, not on every call.
        if (requireArguments().getBoolean("KEY_LAUNCH_CIRCLE_SETUP_WIZARD")) {
            requireArguments().putBoolean("KEY_LAUNCH_CIRCLE_SETUP_WIZARD", false)
            val intent = Intent(requireContext(), TorsaBexWizardActivity::class.java)
            intent.putExtra("EXTRA_KEY_CIRCLE_ID", circleId)
            intent.putExtra("EXTRA_KEY_CIRCLE_NAME", title)
            intent.putExtra("EXTRA_KEY_CIRCLE_COVER", info.image)
            startActivityForResult(intent, REQUEST_CODE_CIRCLE_SETUP_WIZARD)
        }
    }

    override fun showHeader(members: MembersPage) {
        val membersData = members.data
        // Kept so the fallback in showSortingOptions and feedView.onRefresh can use the real
        // members.
        memberList = MemberSnapshot(members.count, membersData)
        val itemAnimator = binding.recycler.itemAnimator
        // Turns change animations off before the top bar is replaced; showItems turns them back
        // on.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        // Without circleInfo the snapshot is only stored, and showSortingOptions builds the top
        // bar later. Otherwise the rebuild is delayed by the platform's short animation time.
        circleInfo?.let { info ->
            postDelayedOnView(view, resources.getInteger(android.R.integer.config_shortAnimTime).toLong()) {
                val adapter = postListViewModel
                adapter.topBarItem = feedViewModelFactory.createCoachingItem(info, membersData, members.count)
                adapter.rebuildList(false)
            }
        }
    }

    companion object {
        /**
         * These request codes separate wizard results from login results in onActivityResult.
         */
        private const val REQUEST_CODE_CIRCLE_SETUP_WIZARD = 864
        private const val REQUEST_CODE_LOGIN = 3456
    }

    override fun showTorsaBex(torsaBexModel: TorsaBexState) {
        val adapter = postListViewModel
        // Any TorsaBexState that is not a TorsaBexModel makes this cast throw. The status item
        // takes the section header slot, which showNoConnection clears.
        adapter.sectionHeader = adapter.postItemMapper.createPostStatusItem(torsaBexModel as TorsaBexModel)
        adapter.rebuildList(false)
    }
}

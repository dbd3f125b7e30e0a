/*
 * Shows one combined feed of posts from many circles in a RecyclerView driven by a TortaNoAdapter.
 * Two presenters feed it: presenter loads the posts, and myCirclesPresenter loads the top bar, the
 * setup card and the circle list, which are written into the adapter's topBarItem. Both are
 * resolved in onCreate, attached to this fragment in onCreateView and detached in onDestroyView.
 * Each view callback edits an adapter item and then calls rebuildList. Presenter state goes into
 * the saved-instance bundle and is restored before the first load. A login started with request
 * code 3456 resumes the presenter's pending action when it returns.
 */
package co.sylavik.app.ui.screen.circles.feed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import databinding.FragmentAggregatedFeedBinding
import app.callback.TortaNoReloadDialogListener
import app.tortano.AbstractTortaNoLoader
import app.tortano.AggregatedFeedPresenterBase
import app.tortano.AggregatedFeedView
import app.tortano.TorsaBexView
import circle2.CircleSelectionListener
import circle2.CircleTileState
import circle.CircleConfig
import co.sylavik.app.R
import co.sylavik.app.deeplink.AndroidDeeplinkLauncher
import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData
import co.sylavik.app.ui.screen.circles.dailypledge.DailyPledgeActivity
import co.sylavik.app.ui.screen.circles.discover.CirclesDiscoverActivity
import co.sylavik.app.ui.screen.congrat.ScreenFromScriptActivity
import co.sylavik.app.ui.screen.login.LoginActivity
import co.sylavik.app.ui.views.recyclerview.FillViewportLinearLayoutManager
import co.sylavik.shared.Ln
import co.sylavik.shared.ruleengine.data.congrat.Screen
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.feed3.FeedItemFactory
import app.feed3.PostListFragmentBase
import app.ui.callbacks2.MainView
import java.util.Optional
import camera.MultiTypeHandler
import onboarding.OnboardingStep2
import app.circles.viewmodel.TortaNoAdapter
import app.circles.viewmodel.CirclePostListener
import app.circles.viewmodel.EmptyFeedPlaceholderViewModel
import app.circles.viewmodel.EmptyStateViewModel
import app.circles.viewmodel.PostListMode
import app.circles.viewmodel.PostViewModel
import app.discussion.model.Keyed
import app.discussion.model.LoadingFeedModel
import app.discussion.model.PostModel
import presenterstate.PresenterStateSaver
import app.ui.lambdas.TabReselectListener
import ui.tooltip.AnalyticsTracker
import circles.CircleActionListener
import app.ui.util.ColorUtils
import app.ui.util.MessageDialogBuilder

class AggregatedFeedFragment : PostListFragmentBase(), AggregatedFeedView, TorsaBexView, TabReselectListener {

    /**
     * Returns the same object as presenter, so the lifecycle code below and the base class share
     * one presenter instance.
     */
    override val reportViewModel: AggregatedFeedPresenterBase
        get() = presenter

    /**
     * Reads binding, so it is usable only after onCreateView has inflated the layout.
     */
    override val recyclerView: RecyclerView
        get() = binding.recycler

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * These four are assigned in onCreate from the dependency component; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: AggregatedFeedPresenterBase
    lateinit var myCirclesPresenter: AbstractTortaNoLoader
    lateinit var viewModelFactory: FeedItemFactory
    lateinit var androidDeeplinkLauncher: AndroidDeeplinkLauncher

    lateinit var binding: FragmentAggregatedFeedBinding

    /**
     * Built in onCreateView; every show/hide callback below writes into it.
     */
    override lateinit var postListViewModel: TortaNoAdapter

    /**
     * Handed to the adapter; a refresh request reloads the setup card through myCirclesPresenter,
     * not the post presenter.
     */
    val refreshListener = object : AnalyticsTracker {
        override fun onRefreshRequested() {
            myCirclesPresenter.loadSetupCard()
        }
    }

    /**
     * Opens the tapped circle's feed; does nothing while the fragment has no activity.
     */
    val circleClickListener = object : CircleSelectionListener {
        override fun onCircleClicked(viewModel: CircleTileState) {
            val activity = activity
            activity?.startActivity(TortaNoActivity.createIntent(activity, viewModel.circleId))
        }
    }

    override fun getScreenName(): String {
        return "AggregatedFeedFragment"
    }

    /**
     * context is null when the fragment is detached, so no screen is started then.
     */
    override fun showScreen(screen: Screen) {
        context?.let { startActivity(ScreenFromScriptActivity.IntentBuilder.createIntent(it, screen)) }
    }

    /**
     * requireActivity throws if the fragment is not attached.
     */
    override fun showFeature(postModel: PostModel) {
        val context = requireActivity()
        context.startActivity(DailyPledgeActivity.IntentFactory.createIntent(context, postModel))
    }

    override fun setLikeButtonEnabled(enabled: Boolean) {
        // Replaces the footer with a placeholder carrying the enabled flag; onReload later clears
        // it again.
        postListViewModel.footerItem = EmptyFeedPlaceholderViewModel(enabled)
        postListViewModel.rebuildList(false)
    }

    override fun showPosts(posts: List<Keyed>, hasMore: Boolean) {
        Ln.i("AggregatedFeedFragment", "updateFeed called with: %d entries", posts.size)
        postListViewModel.setItems(posts, hasMore, false)
    }

    override fun appendPosts(posts: List<Keyed>) {
        Ln.i("AggregatedFeedFragment", "Not implemented for Android - Pagination feature")
    }

    override fun showPendingAction(loadingFeedModel: LoadingFeedModel) {
        Ln.i("AggregatedFeedFragment", "Not implemented for Android - Pagination feature")
    }

    override fun showDeferredAction(loadingFeedModel: LoadingFeedModel) {
        Ln.i("AggregatedFeedFragment", "Not implemented for Android - Pagination feature")
    }

    /**
     * The request code must match the one checked in onActivityResult for the pending action to
     * resume.
     */
    override fun close2() {
        startActivityForResult(LoginActivity.createIntent(requireContext(), true), 3456)
    }

    override fun showMessage(deeplink: String) {
        androidDeeplinkLauncher.launchDeeplink(deeplink)
    }

    override fun showSetupCard() {
        val feedTopBar = postListViewModel.feedTopBar
        // Each top-bar method copies the current feedTopBar and changes only its own fields, so
        // earlier edits survive; if feedTopBar is null, topBarItem becomes null.
        postListViewModel.topBarItem = feedTopBar?.copy(circles = emptyList())
        postListViewModel.rebuildList(false)
    }

    override fun hideSetupCard() {
        val feedTopBar = postListViewModel.feedTopBar
        // Example: after showCircleName("x") the bar has createCircleDeepLink "x" and buttons
        // shown; hideSetupCard then sets them to null and false, and the circles list is kept.
        postListViewModel.topBarItem = feedTopBar?.copy(createCircleDeepLink = null, displayButtons = false)
        postListViewModel.rebuildList(false)
    }

    override fun showMembers(circles: List<CircleConfig>) {
        val feedTopBar = postListViewModel.feedTopBar
        postListViewModel.topBarItem = feedTopBar?.copy(circles = circles)
        postListViewModel.rebuildList(false)
    }

    override fun showPrompt(step: OnboardingStep2?) {
        val feedTopBar = postListViewModel.feedTopBar
        postListViewModel.topBarItem = feedTopBar?.copy(tipToShow = step)
        postListViewModel.rebuildList(false)
    }

    override fun showCircleName(circleName: String?) {
        val feedTopBar = postListViewModel.feedTopBar
        postListViewModel.topBarItem = feedTopBar?.copy(createCircleDeepLink = circleName, displayButtons = true)
        postListViewModel.rebuildList(false)
    }

    override fun showSortingMenu() {
        val feedTopBar = postListViewModel.feedTopBar
        postListViewModel.topBarItem = feedTopBar?.copy(tipToShow = null)
        // Unlike the other top-bar updates, this passes true to rebuildList.
        postListViewModel.rebuildList(true)
    }

    override fun showLoading() {
    }

    override fun hideLoading2() {
    }

    override fun hideError() {
        // Builds a retry/cancel dialog whose header section is a TortaNoReloadDialogListener bound
        // to this fragment, with the manual-refresh-failed title and text.
        val builder = MessageDialogBuilder(requireContext())
        builder.setPositiveText(R.string.retry)
        builder.setPositiveTextColor(R.color.dark_pink_five)
        builder.setNegativeText(R.string.cancel)
        builder.setNegativeTextColor(R.color.code_gray_2)
        builder.headerSection = TortaNoReloadDialogListener(this)

        // The title section is converted into the message section, and the dialog is built and
        // shown from that message.
        val titleSection = builder.TextSectionBuilder(builder)
        titleSection.setText(R.string.circles_feed_manual_refresh_failed_title)
        val message = titleSection.toTextMessage()
        message.setText(R.string.circles_feed_manual_refresh_failed_text)

        message.buildDialog().show()
    }

    override fun getLogTag(): String {
        return "AggregatedFeedFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity's component must be a ScreenInjector, or the cast throws.
        val videoComponent = (ComponentLookup.providedComponent(activity) as ScreenInjector)
                .createVideoComponent(MultiTypeHandler(this))

        val component = videoComponent.appComponentImpl
        presenter = component.aggregatedFeedPresenterProvider.get()
        myCirclesPresenter = component.myCirclesPresenterProvider.get()
        viewModelFactory = videoComponent.appComponent.feedItemFactoryProvider.get()
        androidDeeplinkLauncher = component.deeplinkLauncherProvider.get()
        // State is restored before loadInitial, so the first load starts from the saved state.
        if (savedInstanceState != null) {
            PresenterStateSaver.restore(reportViewModel, savedInstanceState)
        }
        // Both loads run on every creation; onResume triggers a refresh and loadFeed again, so the
        // first display loads twice.
        reportViewModel.loadInitial(false)
        myCirclesPresenter.loadFeed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from login: run the action that was waiting for it
        if (requestCode == 3456) {
            // Only a successful login resumes anything, and only when the presenter still holds a
            // pending action.
            if (resultCode == Activity.RESULT_OK) {
                val feedPresenter = reportViewModel
                Ln.d("BaseFeedPresenterImpl", "triggerDeferredActionAfterProfileSetup()")
                val deferredAction = feedPresenter.pendingAction
                if (deferredAction != null) {
                    feedPresenter.tryResumePending(deferredAction)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The fragment is attached to both presenters before the adapter it updates is created.
        reportViewModel.attachView(this)
        myCirclesPresenter.attachView(this)

        binding = DataBindingUtil.inflate<FragmentAggregatedFeedBinding>(inflater, R.layout.fragment_aggregated_feed, container, false, null)
        // The search UI is hidden only when the host activity implements MainView.
        val optionalView = if (activity is MainView) Optional.of(activity as MainView) else Optional.empty()
        if (optionalView.isPresent) {
            optionalView.get().hideSearch()
        }
        postListViewModel = TortaNoAdapter(viewModelFactory,
                object : CirclePostListener(reportViewModel, this) {
                    override val activity: FragmentActivity?
                        get() = this@AggregatedFeedFragment.activity

                    override val adapter: TortaNoAdapter
                        get() = postListViewModel

                    // Goes from the view model to its post and the post's image, and opens that
                    // circle only when a circleId is present.
                    override fun onPostHeaderClicked(postViewModel: PostViewModel) {
                        val post = adapter.findPost(postViewModel)
                        val circle = post.image
                        val circleId = circle?.circleId
                        if (circleId != null) {
                            val activity = this@AggregatedFeedFragment.activity
                            activity?.startActivity(TortaNoActivity.createIntent(activity, circleId))
                        }
                    }

                },
                PostListMode.CIRCLES_AGGREGATED, object : CircleActionListener {
            // Opens circle discovery; does nothing while detached.
            override fun onAction() {
                val activity = activity
                activity?.startActivity(Intent(activity, CirclesDiscoverActivity::class.java))
            }

            // Passes the deep link to the presenter, marked as not launched for a result.
            override fun onMessage(deepLink: String) {
                reportViewModel.openCreateCircle(deepLink, AndroidDeeplinkLaunchData.notForResult())
            }
        }, null, null, refreshListener, object : EmptyStateViewModel {
            // Reloads the posts, drops any placeholder footer and redraws the list.
            override fun onReload() {
                reportViewModel.loadInitial(false)
                postListViewModel.footerItem = null
                postListViewModel.rebuildList(false)
            }
        }, circleClickListener)

        binding.setViewModel(postListViewModel)
        val layoutManager = FillViewportLinearLayoutManager(requireContext())
        binding.recycler.setLayoutManager(layoutManager)
        // The refresh spinner gets a single color parsed from the literal.
        binding.swipeRefreshLayout.setColorSchemeColors(*intArrayOf(ColorUtils.parseColor(0, "#b2002b")))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the attachView calls in onCreateView, so a recreated view attaches again.
        reportViewModel.detachView(this)
        myCirclesPresenter.detachView(this)
    }

    override fun onResume() {
        super.onResume()
        // Posts and the circle feed are reloaded every time the screen returns to the foreground.
        reportViewModel.refresh()
        myCirclesPresenter.loadFeed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with PresenterStateSaver.restore in onCreate.
        PresenterStateSaver.save(reportViewModel, outState)
    }

    /**
     * A reselect can arrive before onCreateView has set binding; the exception is caught and
     * logged instead of crashing.
     */
    override fun onTabReselected() {
        try {
            hideLoading()
        } catch (e: UninitializedPropertyAccessException) {
            // binding is not set before onCreateView()
            Ln.w("AggregatedFeedFragment", "onTabReselected called before onCreateView()")
        }

    }

}

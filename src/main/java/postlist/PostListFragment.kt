/*
 * Shows a feed's posts in a recycler list as the view side of a presenter that is obtained through
 * the screen injector in onCreate. The presenter is attached in onCreateView and detached in
 * onDestroyView. It sends results back through the FeedView callbacks: posts go into the adapter,
 * failures open a retry dialog, and an accent colour tints the refresh spinner and the action
 * button. Loading starts when the options menu is created. A successful result for request 0 sets
 * a flag that onResume passes to the presenter as the refreshing state, and showPosts clears that
 * flag.
 */
package postlist

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.circles.viewmodel.BasePostListener
import app.circles.viewmodel.TortaNoAdapter
import app.ui.dialogs.DispatchClickListener
import co.thefab.mind.R
import co.sylavik.app.ui.screen.circles.memberlist.FeedMemberListActivity
import co.sylavik.shared.Ln
import co.sylavik.shared.util.RuntimeAssert
import databinding.FragmentFeedPostListBinding
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.feed3.FeedItemFactory
import app.feed3.PostListFragmentBase
import app.discussion.model.DiscussionFeedTopBarModel
import app.discussion.model.Keyed
import app.discussion.model.LoadingFeedModel
import feed2.FeedPresenterBase
import feed2.FeedView
import app.ui.callbacks2.MainView
import kotlin.UninitializedPropertyAccessException
import camera.MultiTypeHandler
import screen.ScreenNameProvider
import app.ui.util.ColorUtils
import app.ui.util.MessageDialogBuilder
import app.ui.lambdas.TabReselectListener

class PostListFragment : PostListFragmentBase(), FeedView, ScreenNameProvider, TabReselectListener {
    /**
     * Assigned in onCreate. Reading presenter or feedViewModelFactory before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: FeedPresenterBase
    lateinit var feedViewModelFactory: FeedItemFactory

    /**
     * Set by onActivityResult and cleared by showPosts. Its value is only sent to the presenter on
     * the next onResume.
     */
    private var needsRefresh: Boolean = false

    lateinit var binding: FragmentFeedPostListBinding
    /**
     * Null until the options menu is created. Before that, showEmptyState does nothing.
     */
    private var adminMenuItem: MenuItem? = null
    override lateinit var postListViewModel: TortaNoAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The video component is built around a MultiTypeHandler for this fragment. The presenter
        // and the item factory both come from that component.
        val injector = ComponentLookup.getComponent(activity) as ScreenInjector
        val multiTypeHandler = MultiTypeHandler(this)
        val videoComponent = injector.createVideoComponent(multiTypeHandler)
        presenter = videoComponent.appComponentImpl.feedPresenterProvider.get()
        feedViewModelFactory = videoComponent.appComponent.feedItemFactoryProvider.get()
    }

    override fun getScreenName(): String {
        return "PostListFragment"
    }

    override fun getLogTag(): String {
        return "PostListFragment"
    }

    /**
     * Every call to reportViewModel goes to the presenter created in onCreate.
     */
    override val reportViewModel: FeedPresenterBase
        get() = presenter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.discussion, menu)
        adminMenuItem = menu.findItem(R.id.action_challenge_admin)
        // Posts are loaded again each time the menu is created.
        reportViewModel.loadPosts()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is attached before the binding exists, so callbacks from the presenter at this
        // point must not touch the binding.
        reportViewModel.attachView(this)

        binding = DataBindingUtil.inflate<FragmentFeedPostListBinding>(inflater, R.layout.fragment_feed_post_list, container, false, null)

        val activity = activity
        if (activity is MainView) {
            activity.hideSearch()
        }
        // The adapter getter reads postListViewModel on each access. This lets the listener be
        // built before the adapter is assigned on the next line.
        val postListener = object : BasePostListener(reportViewModel, this) {
            override val adapter: TortaNoAdapter
                get() = postListViewModel

            override val activity: FragmentActivity?
                get() = this@PostListFragment.activity
        }
        postListViewModel = TortaNoAdapter(feedViewModelFactory, postListener)
        binding.setViewModel(postListViewModel)

        binding.actionButton.setOnClickListener(
            DispatchClickListener(this, 11)
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // After a successful return from request 0, onResume tells the presenter to show
        // refreshing.
        reportViewModel.setRefreshing(needsRefresh)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        reportViewModel.detachView(this)
    }

    override val recyclerView: RecyclerView
        get() = binding.recycler

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun showError() {
        val builder = MessageDialogBuilder(requireContext())
        builder.setNeutralText(R.string.retry)
        builder.setPositiveTextColor(R.color.dark_pink_five)
        builder.setPositiveText(R.string.cancel)
        builder.setNegativeTextColor(R.color.code_gray_2)
        // The listener restarts the load when the dialog's button is clicked.
        builder.headerSection = LoadFailedDialogListener(this)
        val titleStep = builder.TextSectionBuilder(builder)
        titleStep.setText(R.string.live_challenge_moderator_post_load_failed_title)
        val contentStep = titleStep.toTextMessage()
        contentStep.setText(R.string.live_challenge_moderator_post_load_failed_text)
        contentStep.buildDialog().show()
    }

    override fun showPosts(otherItemModels: List<*>) {
        // The unchecked cast requires every item to be Keyed. After a delivery the pending refresh
        // flag is cleared.
        postListViewModel.setItems(otherItemModels as List<Keyed>, true, false)
        needsRefresh = false
    }

    override fun close2() {
        // In debug builds this crashes on purpose, because the post list does not support this
        // close path.
        RuntimeAssert.crashInDebug("Profile Setup not configured for Post List screen")
    }

    override fun showEmptyState() {
        adminMenuItem?.setVisible(true)
    }

    override fun showFeedId(accentColor: String) {
        // The parsed colour is used for the refresh spinner and the action button's tint, and then
        // the button is made visible.
        val color = ColorUtils.parseColor(0, accentColor)
        binding.swipeRefreshLayout.setColorSchemeColors(color)
        binding.actionButton.setBackgroundTintList(
            ColorStateList.valueOf(color)
        )
        binding.actionButton.setVisibility(View.VISIBLE)
    }


    override fun showPendingAction(loadingFeedModel: LoadingFeedModel) {
        Ln.i("PostListFragment", "Not implemented for Android  - Pagination feature")
    }

    override fun showFeedItem(feedTopBar: DiscussionFeedTopBarModel) {
        // The top bar model is mapped through the adapter's item mapper and the list is rebuilt.
        // postInvalidate schedules a redraw of the root view.
        postListViewModel.topBarItem = postListViewModel.postItemMapper.createFeedItemViewModel(feedTopBar)
        postListViewModel.rebuildList(false)
        binding.root.postInvalidate()
    }

    override fun showNewPosts(feedItems: List<Keyed>) {
        Ln.i("PostListFragment", "Not implemented for Android  - Pagination feature")
    }

    override fun showDeferredAction(loadingFeedModel: LoadingFeedModel) {
        Ln.i("PostListFragment", "Not implemented for Android - Pagination feature")
    }

    override fun setLikeButtonEnabled(b: Boolean) {
        Ln.i("PostListFragment", "Not implemented for Android - Pagination feature")
    }

    override fun hideError() {
        // The load-failed dialog closes itself through its buttons.
    }

    /**
     * Same as showEmptyState: reveals the admin menu item if the menu exists.
     */
    override fun showEmptyState4() {
        showEmptyState()
    }

    override fun onRefreshSucceeded() {
        stopRefreshing()
    }

    override fun hideEmptyState() {
        // The empty state only reveals the admin item, which stays available.
    }

    /**
     * hideLoading can reach the lateinit binding before onCreateView has run. In that case the
     * exception is logged instead of crashing.
     */
    override fun onTabReselected() {
        try {
            hideLoading()
        } catch (e: UninitializedPropertyAccessException) {
            Ln.w("PostListFragment", "onTabReselected called before onCreateView()")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 0 with RESULT_OK marks the list for refresh; other results change nothing
        // here.
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                needsRefresh = true
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The member list opens FeedMemberListActivity with the hosted live challenge feed type.
        // Any other item goes to the superclass.
        if (item.itemId == R.id.action_member_list) {
            val context = requireContext()
            val intent = Intent(context, FeedMemberListActivity::class.java)
            intent.putExtra("KEY_FEED_TYPE", FeedMemberListActivity.FeedType.HOSTED_LIVE_CHALLENGE)
            startActivity(intent)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val PRIMARY_INDEX = 0
    }
}

/*
 * Shows the notification feed in a swipe-to-refresh list, driven by an injected FeedPresenter that
 * calls back through the FeedView methods. onCreate builds the binding and a CyvoNiaViewModel from
 * a mapper and locale adapter, makes the presenter the view model's listener and attaches this
 * view; onResume and pull-to-refresh then call presenter.load(). Results arrive in
 * showNotifications, which wraps each NotificationItem in a row view model and publishes the list
 * through viewModel.items. showLoading and showEmptyState replace the list with a single
 * placeholder row. The hasItems flag they share decides whether an error placeholder may overwrite
 * rows already shown.
 */
package co.sylavik.app.ui.screen.notification.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import co.sylavik.app.R
import co.sylavik.app.deeplink.AppDeepLink
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import databinding.ActivityNotificationFeedBinding
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import app.circles.viewmodel.EmptyFeedPlaceholderViewModel
import app.circles.viewmodel.FeedItemViewModel
import app.feed3.FeedItemFactory
import app.cyvonia.FeedPresenter
import app.cyvonia.FeedView
import javax.inject.Inject
import app.language.LanguageManager
import app.locale2.LocaleResolver
import mapping.NotificationFeedMapper
import cyvonia.CyvoNiaViewModel
import app.feed.NotificationItemViewModel
import app.notifications.NotificationItem
import toolbar.ToolbarUtils

class CyvoNiaActivity : BaseActivity(), ComponentProvider<ScreenInjector>, FeedView {
    private val activityComponent: Lazy<ScreenInjector> = lazy {
        ComponentLookup.getScreenInjector(this).apply {
            injectCyvoNiaActivity(this@CyvoNiaActivity)
        }
    }

    override fun provideComponent(): ScreenInjector {
        return activityComponent.value
    }

    override fun setupActivityComponent() {
        // Reading the value forces the lazy build and so the injection; the returned component is
        // discarded.
        activityComponent.value
    }

    override fun getScreenName(): String {
        return "CyvoNiaActivity"
    }

    @Inject
    lateinit var localeProvider: LanguageManager

    @Inject
    lateinit var presenter: FeedPresenter

    var navigator: FeedItemFactory? = null

    private lateinit var binding: ActivityNotificationFeedBinding
    private lateinit var viewModel: CyvoNiaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification_feed)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close_lipstick_red)
        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar having run on the line above; without it the action
        // bar would be null and this would throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // The spinner this starts is cleared by hideLoading, which every result path (items,
        // loading, empty state) calls.
        binding.swipeRefresh.setOnRefreshListener { presenter.load() }

        val mapper = NotificationFeedMapper(this)
        val localeAdapter = LocaleResolver(localeProvider)
        viewModel = CyvoNiaViewModel(mapper, resources, localeAdapter)
        viewModel.listener = presenter

        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        ToolbarUtils.setupToolbar(this)

        // Attached last, because presenter callbacks read binding and viewModel, and reading those
        // lateinit fields earlier would throw.
        presenter.attachView(this)
    }

    override fun showNotifications(feedItems: List<NotificationItem>) {
        // showNotifications runs on every load, so without this count check each reload would
        // stack one more divider.
        if (binding.recyclerView.itemDecorationCount == 0) {
            val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
            binding.recyclerView.addItemDecoration(decoration)
        }
        hideLoading()

        // showEmptyState reads this so that a later failed load keeps a list that was already
        // shown.
        viewModel.hasItems = feedItems.isNotEmpty()

        // One row per input item, in the same order: three notifications give three
        // NotificationItemViewModel rows.
        var items = ArrayList<FeedItemViewModel>(feedItems.size)
        for (feedItem in feedItems) {
            // Every row shares the view model's mapper and locale adapter, so all rows format the
            // same way.
            val mapper = viewModel.mapper
            val item = NotificationItemViewModel(feedItem, mapper, viewModel.localeAdapter)
            items.add(item)
        }
        viewModel.items.set(items)
    }

    override fun showLoading() {
        hideLoading()
        // Resetting hasItems means a showEmptyState that follows will swap this placeholder for
        // the error placeholder.
        viewModel.hasItems = false

        var items = listOf<FeedItemViewModel>(
            EmptyFeedPlaceholderViewModel(
                false,
                R.string.notifications_empty_placeholder
            )
        )
        viewModel.items.set(items)
    }

    fun showRefreshIndicator() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showEmptyState() {
        hideLoading()
        // The error placeholder is set only when no real rows are shown; otherwise the previous
        // list stays visible.
        if (!viewModel.hasItems) {
            var items =
                listOf<FeedItemViewModel>(EmptyFeedPlaceholderViewModel(
                    false,
                    R.string.notifications_error_placeholder
                ))
            viewModel.items.set(items)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached so the presenter stops calling into a destroyed view.
        presenter.detachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.notification_feed, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The mark-all-as-read action calls presenter.loadMore() and consumes the event; any other
        // item goes to the base class.
        return if (item.itemId == R.id.action_mark_all_as_read) {
            Ln.i(TAG, "Option selected, marking as read")
            presenter.loadMore()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads each time the screen comes to the foreground, including the first start right
        // after onCreate.
        presenter.load()
    }

    /**
     * The "cyvoNia" deep link opens this screen. It needs no extras.
     */
    object DeeplinkIntents {
        @JvmStatic
        @AppDeepLink("cyvoNia")
        fun getDeepLinkIntent(context: Context): Intent {
            return Intent(context, CyvoNiaActivity::class.java)
        }
    }

    companion object {
        /**
         * Tag for the Ln log calls in this class.
         */
        private val TAG = "CyvoNiaActivity"
    }
}

/*
 * Holds the feed's source models and turns them into the observable row list the bound
 * RecyclerView shows. Callers push Keyed items through setItems or replacePost. rebuildList then
 * maps them to row view models with postItemMapper, adds the optional top bar, section header and
 * footer, and publishes the result to itemsAdapter. Source models (items) and rows (itemsAdapter)
 * are kept side by side, so a row is traced back to its model by matching keys.
 */
package app.circles.viewmodel

import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.DiffUtil
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.collections.DiffObservableList
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import app.discussion.model.Keyed
import app.discussion.model.PostModel
import app.feed3.FeedItemFactory
import app.dispatch5.CallbackAdapter2
import circles.MyCirclesTopBarViewModel
import circles.CircleActionListener
import circle2.CircleSelectionListener
import ui.tooltip.AnalyticsTracker

class TortaNoAdapter(
    val postItemMapper: FeedItemFactory,
    val listener: PostListener,
    val postListMode: PostListMode = PostListMode.DISCUSSION,
    val feedTracker: CircleActionListener? = null,
    val feedListener: FeedView? = null,
    val loadListener: LoadListener? = null,
    val tracker: AnalyticsTracker? = null,
    emptyStateModel: EmptyStateViewModel? = null,
    selection: CircleSelectionListener? = null
) : BaseObservable() {

    /**
     * Starts as a circles top bar wired to the selection and tracker listeners; null removes the
     * top bar row. feedTopBar returns it only while it has that type.
     */
    var topBarItem: FeedItemViewModel? = MyCirclesTopBarViewModel(joinedCircleListener=selection, tipListener=tracker)
    var sectionHeader: TorsaBexCardViewModel? = null
    var footerItem: EmptyFeedPlaceholderViewModel? = null
    val feedTopBar: MyCirclesTopBarViewModel?
        get() = topBarItem as? MyCirclesTopBarViewModel

    val listItems: MergeObservableList<Any> = MergeObservableList()
    /**
     * Rows the UI observes; rebuildList replaces their content wholesale, so direct edits are lost
     * on the next rebuild.
     */
    val itemsAdapter: DiffObservableList<Any> = DiffObservableList(CardPresenterHolder(), false)
    /**
     * Source models searched by findPost; setItems writes this and then rebuilds.
     */
    var items: List<Keyed> = emptyList()
    val emptyStateModel: EmptyStateViewModel? = emptyStateModel
    var hasMore: Boolean = true
    var topBarPending: Boolean = false

    // Binds each list item to its layout together with the post listener (CallbackAdapter2 kind 20).
    val itemBinding: ItemBinding<Any> = ItemBinding.of<Any>(CallbackAdapter2(this, 20) as me.tatarka.bindingcollectionadapter2.OnItemBind<Any>)

    /**
     * Searches the rows, not the source items, and throws IllegalStateException instead of
     * returning -1 when no PostViewModel has this id.
     */
    fun findIndexOfPost(postId: String): Int =
        itemsAdapter.indexOfFirst { it is PostViewModel && it.id == postId }
            .also {
                if (it < 0) {
                    throw IllegalStateException("Couldn't match PostViewModel to PostId. Something is not right. " +
                        "PostId=$postId, items=${itemsAdapter.joinToString()}")
                }
            }

    /**
     * Matches PostModel.key against the view model's id, so a click on a row whose post has left
     * items throws IllegalStateException.
     */
    fun findPost(postViewModel: PostViewModel): PostModel =
        items
            .find {
                it is PostModel && it.key == postViewModel.id
            } as PostModel?
            ?: throw IllegalStateException("Couldn't match PostViewModel to Post. Something is not right. PostViewModel=$postViewModel, items=${items.joinToString()}")

    /**
     * Any footer is cleared here, so a footer must be set again after this call to appear in a
     * later rebuild.
     */
    fun setItems(list: List<Keyed>, nextPost: Boolean, smooth: Boolean) {
        this.hasMore = nextPost
        this.footerItem = null
        this.items = list
        rebuildList(smooth)
    }

    /**
     * Every entry whose key equals post.key is swapped, hasMore is kept, and the list is rebuilt
     * with a diff; with no match the list is unchanged but still rebuilt.
     */
    fun replacePost(post: Keyed) {
        setItems(
            items.map { entry -> if (entry.key == post.key) post else entry }
            , hasMore
            , smooth = true
        )
    }

    /**
     * Ending loading copies the top bar with isLoading false (only when it is a
     * TortaNoTopBarViewModel) and rebuilds; starting loading only sets topBarPending and leaves
     * the rows as they are.
     */
    fun setTopBarLoading(loading: Boolean) {
        if (!loading) {
            val topBarModel = topBarItem as? TortaNoTopBarViewModel
            if (topBarModel != null) topBarItem = topBarModel.copy(isLoading = loading)
            rebuildList(true)
        } else {
            topBarPending = true
        }
    }

    /**
     * Rows are built from scratch on each call from the source items and the current top bar,
     * header and footer fields, so changes to those fields show only once this runs.
     */
    fun rebuildList(smooth: Boolean) {
        val topBar = topBarItem
        val sectionHeader = sectionHeader

        // This local shadows the items field; below it, items means the mapped rows.
        val items = postItemMapper.buildMenuItems(items, postListMode).toMutableList()

        topBar?.let { items.add(0, it) }
        // The header goes right after the top bar when present, or at 0 otherwise.
        // For example, a top bar and two posts give [topBar, header, post1, post2].
        sectionHeader?.let { items.add(if (topBar != null) 1 else 0, it) }
        footerItem?.let { items.add(it) }

        if (smooth) {
            itemsAdapter.update(items, itemsAdapter.calculateDiff(items))
        } else {
            itemsAdapter.update(items)
        }

    }
}

package app.circles.viewmodel

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs the feed list's items as the items themselves say: the same item by isSameItem, the same
 * content by isContentSame.
 */
class CardPresenterHolder : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as FeedItemViewModel).isSameItem(newItem as FeedItemViewModel)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as FeedItemViewModel).isContentSame(newItem as FeedItemViewModel)
    }
}

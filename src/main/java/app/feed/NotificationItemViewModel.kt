package app.feed

import app.circles.viewmodel.FeedItemViewModel
import app.locale2.LocaleResolver
import app.notifications.NotificationItem
import mapping.NotificationFeedMapper

/** One notification of the feed list; two of them are the same item when their keys match. */
class NotificationItemViewModel(
    val item: NotificationItem,
    val mapper: NotificationFeedMapper,
    val localeAdapter: LocaleResolver
) : FeedItemViewModel {
    override fun isSameItem(other: FeedItemViewModel): Boolean {
        return other is NotificationItemViewModel && other.item.key == item.key
    }
}

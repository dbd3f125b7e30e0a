package cyvonia

import android.content.res.Resources
import androidx.databinding.ObservableField
import app.circles.viewmodel.FeedItemViewModel
import app.cyvonia.FeedPresenter
import app.feed.NotificationItemViewModel
import app.locale2.LocaleResolver
import co.sylavik.app.BR
import co.sylavik.app.R
import mapping.NotificationFeedMapper
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * State of the notification feed screen: the items the list shows, and whether the last load
 * brought any notifications (an error then keeps them on screen).
 */
class CyvoNiaViewModel(
    val mapper: NotificationFeedMapper,
    val resources: Resources,
    val localeAdapter: LocaleResolver
) {
    var hasItems = false
    val items = ObservableField<List<FeedItemViewModel>>()
    /** What a notification's card tells of a tap (the screen's presenter, which marks it read). */
    var listener: FeedPresenter? = null

    /** A notification's card with the listener, or the empty or failed placeholder without it. */
    val itemBinding: ItemBinding<FeedItemViewModel> = ItemBinding.of { itemBinding, _, item ->
        itemBinding.set(BR.viewModel, if (item is NotificationItemViewModel) R.layout.card_feed_notification_text_and_photo else R.layout.layout_loading_feed_failed)
            .bindExtra(BR.listener, if (item is NotificationItemViewModel) listener else null)
    }
}

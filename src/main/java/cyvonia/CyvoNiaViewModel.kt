package cyvonia

import android.content.res.Resources
import androidx.databinding.ObservableField
import app.circles.viewmodel.FeedItemViewModel
import app.locale2.LocaleResolver
import mapping.NotificationFeedMapper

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
}

package app.circles.viewmodel

import androidx.databinding.ObservableArrayList
import co.sylavik.app.BR
import co.sylavik.app.R
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * The circle invite screen's list: its invite entry, whose share clicks go to the listener.
 */
class CirclesInviteViewModel(val listener: InviteShareListener, val isOnboarding: Boolean) {
    val items: ObservableArrayList<Any> = ObservableArrayList<Any>().apply {
        add(InviteItemViewModel(listener))
    }

    /** The invite entry's layout, its share clicks told to the listener. */
    val itemBinding: ItemBinding<Any> = ItemBinding.of<Any>(BR.viewModel, R.layout.layout_circle_invite_options)
        .bindExtra(BR.listener, listener)
}

package app.circles.viewmodel

import androidx.databinding.ObservableArrayList

/**
 * The circle invite screen's list: its invite entry, whose share clicks go to the listener.
 */
class CirclesInviteViewModel(val listener: InviteShareListener, val isOnboarding: Boolean) {
    val items: ObservableArrayList<Any> = ObservableArrayList<Any>().apply {
        add(InviteItemViewModel(listener))
    }
}

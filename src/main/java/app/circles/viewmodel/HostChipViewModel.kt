/*
 * Host chip state. hostName is null when no host author is given.
 */
package app.circles.viewmodel

import app.discussion.model.Author

data class HostChipViewModel(val isCurrentUser: Boolean, val hostUserModel: Author?) {
    val hostName = hostUserModel?.fullName
}

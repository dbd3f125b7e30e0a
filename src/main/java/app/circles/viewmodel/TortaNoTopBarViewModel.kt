/*
 * Feed header state, with member flags and formatted count text derived at construction.
 */
package app.circles.viewmodel

import androidx.lifecycle.MutableLiveData
import members.MembersState
import java.text.NumberFormat

data class TortaNoTopBarViewModel(
        val title: String,
        val isOfficial: Boolean,
        val members: Int,
        val memberData: MembersState,
        val description: String?,
        val image: String,
        val isJoined: Boolean,
        val notificationsEnabledInitialState: Boolean,
        val showTip: Boolean,
        val isLoading: Boolean = false
) : FeedItemViewModel {
    /**
     * Declared outside the constructor, so it is not part of equals. Toggling it therefore never
     * changes isContentSame.
     */
    val notificationsEnabledLiveData = MutableLiveData(notificationsEnabledInitialState)
    val hasMembers = members > 0
    val showMembers = hasMembers && isOfficial
    val hasAvatars = !memberData.avatars.isEmpty()
    /**
     * Uses the default locale's grouping. For example, 12345 becomes "12,345" in an English
     * locale.
     */
    val membersText: String = NumberFormat.getInstance().format(members)

    override fun isSameItem(other: FeedItemViewModel): Boolean {
        return other is TortaNoTopBarViewModel
    }
}

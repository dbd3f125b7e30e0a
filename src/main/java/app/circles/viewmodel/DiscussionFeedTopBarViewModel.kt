/*
 * Builds the discussion feed's top bar state from a DiscussionFeedTopBarModel and the current
 * user's id. The init block checks that member CTA data exists and sets the four declared
 * properties. The later property initializers run after init, in declaration order. The host chip
 * compares ids to mark whether the current user is the host.
 */
package app.circles.viewmodel

import app.discussion.model.DiscussionFeedTopBarModel
import app.ui.util.ColorUtils
import app.util.support.LocalUriUtils
import com.google.common.base.Preconditions
import members.MembersState
import progress.UserProgressBase

data class DiscussionFeedTopBarViewModel(
    private val currentUserId: String,
    private val discussionFeedTopBar: DiscussionFeedTopBarModel,
) : FeedItemViewModel {
    val title: String
    val imageUri: String
    val membersCount: Int
    val visibleAvatarCount: Int

    init {
        val ctaData = discussionFeedTopBar.membersData.ctaData
        // Throws NullPointerException when ctaData is null, so construction fails before any
        // property is set.
        Preconditions.checkNotNull(ctaData, "Cannot create FeedTopBarViewModel as MembersCtaData is null")
        title = discussionFeedTopBar.title
        imageUri = LocalUriUtils.toLocalUri(discussionFeedTopBar.userPhoto)
        membersCount = discussionFeedTopBar.userProgress.value.toInt()
        // Counts only the avatars supplied, not every member.
        visibleAvatarCount = discussionFeedTopBar.membersData.avatars.size
    }

    val membersData: MembersState = discussionFeedTopBar.membersData
    val userProgress: UserProgressBase = discussionFeedTopBar.userProgress
    val hasAvatars = membersData.avatars.isNotEmpty()
    val isJoinable = discussionFeedTopBar.solneZoOpen
    val hostChip = HostChipViewModel(
        hostUserModel = discussionFeedTopBar.hostUserData,
        isCurrentUser = currentUserId == discussionFeedTopBar.hostUserData?.id
    )

    /**
     * Any two top-bar models count as the same item. Equality for content covers only the two
     * constructor properties.
     */
    override fun isSameItem(other: FeedItemViewModel): Boolean = other is DiscussionFeedTopBarViewModel
}

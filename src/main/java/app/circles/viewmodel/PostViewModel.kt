/*
 * Immutable row model for one feed post, built from a post and its circle data. Flags derived once
 * at construction (has…, isPledgeDone) give bindings plain booleans instead of null and count
 * checks. Identity for list diffing is the post id alone, while data class equality compares every
 * field, so a changed like count counts as the same row with new content.
 */
package app.circles.viewmodel

import android.content.Context
import app.discussion.model.FeedMenuItemType
import app.discussion.model.PostHeader
import co.thefab.mind.R
import co.sylavik.shared.Ln
import org.joda.time.DateTime

data class PostViewModel(
    val id: String,
    val text: String,
    val postPhoto: PostHeader?,
    val commentsCount: Int,
    val likesCount: Int,
    val isLikedBy: List<String>?,
    val createdAt: DateTime,
    val authorFullName: String,
    val authorPhotoUrl: String,
    val authorIsModerator: Boolean,
    val isLiked: Boolean,
    val postAttachmentViewModel: PostAttachmentViewModel?,
    val isListMode: Boolean,
    val circleId: String?,
    val circleName: String?,
    val showTopAccentLine: Boolean,
    val dailyPledgeViewModel: DailyPledgeViewModel?,
    val useCircleColors: Boolean,
    val rankText: String,
    val feedMenuItems: List<FeedMenuItemType>?,
    val creationDateShort: String,
    val creationDateFull: String,
    val isLikeAndCommentActionVisible: Boolean
) : FeedItemViewModel {

    /**
     * True only with both a non-empty liker list and a positive count; for example, likers ["a"]
     * with likesCount 0 give false.
     */
    val hasLikedBy: Boolean = !isLikedBy.isNullOrEmpty() && likesCount > 0

    val hasLikes: Boolean = likesCount > 0

    /**
     * Based on the pledge model, not on circleId or circleName.
     */
    val hasCircle: Boolean = dailyPledgeViewModel != null

    val hasFeedMenuItems: Boolean = feedMenuItems?.isNotEmpty() == true

    val hasCircleName: Boolean = !circleName.isNullOrEmpty()

    val hasAttachment: Boolean = postAttachmentViewModel != null

    val hasRankText: Boolean = rankText.isNotBlank()

    /**
     * False when there is no pledge model at all.
     */
    val isPledgeDone = (dailyPledgeViewModel?.hasButtonAction ?: false)

    /**
     * A pledge without a circle id is only logged; construction still succeeds.
     */
    init {
        if (circleId == null && dailyPledgeViewModel != null) {
            Ln.e("PostViewModel", "Daily pledge post must have a circle id. PostId: %s", id)
        }
    }

    override fun isSameItem(other: FeedItemViewModel): Boolean {
        return other is PostViewModel && other.id == id
    }

    /**
     * Zero or negative counts give an empty string; for 3 likes the plural form for 3 is chosen
     * and 3 is filled into it.
     */
    fun formatLikeCount(context: Context): String {
        return if (hasLikes) context.resources.getQuantityString(R.plurals.like_count, likesCount, likesCount)
        else ""
    }
}

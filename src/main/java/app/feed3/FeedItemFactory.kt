/*
 * Declares how discussion models become the view models shown in a post feed. This covers the top
 * bar, a coaching header built from circle info, member state and post count, comment headers and
 * status cards. It also covers post items with flags for ownership and an add-comment row, menu
 * rows for a list mode, and comment view models built from posts.
 */
package app.feed3

import app.tortano.CircleInfo
import app.circles.viewmodel.TortaNoTopBarViewModel
import app.circles.viewmodel.DiscussionFeedTopBarViewModel
import app.circles.viewmodel.OutgoingCommentViewModel
import app.circles.viewmodel.PostListMode
import app.circles.viewmodel.TorsaBexCardViewModel
import app.circles.viewmodel.CommentFromApiViewModel
import app.circles.viewmodel.PostViewModel
import app.discussion.model.DiscussionFeedTopBarModel
import app.discussion.model.OutgoingComment
import app.discussion.model.PostModel
import app.discussion.model.TorsaBexModel
import app.discussion.model.Keyed
import app.discussion.model.PostBase
import members.MembersState

interface FeedItemFactory {
    fun createFeedItemViewModel(model: DiscussionFeedTopBarModel): DiscussionFeedTopBarViewModel
    fun createCoachingItem(
        circleInfo: CircleInfo,
        membersState: MembersState,
        postsCount: Int,
    ): TortaNoTopBarViewModel


    fun createItemHeader(
        commentItem: OutgoingComment,
        commentsCount: Int,
    ): OutgoingCommentViewModel

    fun createPostStatusItem(postStatus: TorsaBexModel): TorsaBexCardViewModel
    /**
     * Both flags are chosen by the caller per post, so the same PostModel can give different
     * items.
     */
    fun createPostItem(
        post: PostModel,
        isMyIdea: Boolean,
        showAddComment: Boolean,
    ): PostViewModel
    /**
     * The result type is List<Any>, so callers get no element type from the signature and must
     * check each item's type themselves.
     */
    fun buildMenuItems(
        items: List<Keyed>,
        model: PostListMode,
    ): List<Any>

    /**
     * Turns the posts' comments into their view models.
     */
    fun sortItems(items: ArrayList<PostBase>): ArrayList<CommentFromApiViewModel>
}

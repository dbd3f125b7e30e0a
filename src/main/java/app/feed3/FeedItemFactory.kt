package app.feed3

import app.tortano.CircleInfo
import app.circles.viewmodel.TortaNoTopBarViewModel
import app.circles.viewmodel.DiscussionFeedTopBarViewModel
import app.circles.viewmodel.OutgoingCommentViewModel
import app.circles.viewmodel.PostListMode
import app.circles.viewmodel.PostStatusViewModel
import app.circles.viewmodel.PostViewModel
import app.discussion.model.DiscussionFeedTopBarModel
import app.discussion.model.FeedMenuItemType
import app.discussion.model.OutgoingComment
import app.discussion.model.PostModel
import app.discussion.model.PostStatusInfo
import members.MembersState

/**
 * Builds the view models that make up a feed, one method per item kind.
 */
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

    fun createPostStatusItem(postStatus: PostStatusInfo): PostStatusViewModel
    fun createPostItem(
        post: PostModel,
        isMyIdea: Boolean,
        showAddComment: Boolean,
    ): PostViewModel
    fun buildMenuItems(
        items: List<FeedMenuItemType>,
        model: PostListMode,
    ): ArrayList<FeedMenuItemType>

    /**
     * Uses ArrayList<Any> because items of different view model types share one list.
     */
    fun sortItems(items: ArrayList<Any>): ArrayList<Any>
}

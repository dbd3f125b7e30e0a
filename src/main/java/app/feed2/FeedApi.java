/*
 * Declares the remote circle feed operations: attachments, members, posts, comments, likes, pledge
 * confirmation, the representative, the timeline, recommendations and member removal. createPost,
 * fetchComments and getPosts return a raw Task, so their result type is fixed only by the
 * implementing class.
 */
package app.feed2;

import app.discussion.model.Attachment;
import app.discussion.model.PostBase;

import co.sylavik.shared.feature.common.feed.data.model.json.AttachmentJson;
import co.sylavik.shared.feature.common.feed.data.model.json.ConfirmPledgeRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;
import co.sylavik.shared.feature.common.feed.data.model.json.RemoveMemberRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.RepresentativeJson;

import java.util.List;
import java.util.Optional;

import events.NotificationEvent;

import tasks.Task;

/**
 * Every call returns a Task instead of a direct value, so results arrive through the task.
 */
public interface FeedApi {

    Task<List<AttachmentJson>> fetchAttachments(List<String> attachmentId);

    Task<List<PostBase>> getMembers(String circleId, boolean isAdmin);

    /**
     * Returns a raw Task, so callers must cast its result themselves.
     */
    Task createPost(Attachment attachment, String circleId, String description,
                     String title, boolean notifyMembers);

    Task<Void> deletePost(String postId);

    Task<NotificationEvent> confirmPledge(ConfirmPledgeRequestJson confirmPledgeRequestJson);

    /**
     * refreshRepresentativeIfNeeded also appears on findPost, where it travels with the same
     * avatar scale argument.
     */
    Task<RepresentativeJson> getRepresentative(String avatarUrlScale,
                                                boolean refreshRepresentativeIfNeeded);

    /**
     * The Optional result lets a lookup complete with no post, so callers must check for an empty
     * value.
     */
    Task<Optional<PostJson>> findPost(final String postId, final String avatarUrlScale,
                                       boolean refreshRepresentativeIfNeeded);

    /**
     * Raw Task, like createPost; callers cast its result.
     */
    Task fetchComments(final int limit,
                        final String postId, final String avatarUrlScale,
                        final String sortOrder);

    Task<NotificationEvent> addComment(String postId, String message);

    Task<Void> deleteComment(String postId, String commentId);

    Task<NotificationEvent> addLike(String circleId, String postId);

    Task<Void> deleteLike(String likeId);

    /**
     * limit is a boxed Integer, so it can be null, unlike the int limit of fetchComments.
     */
    Task<List<PostJson>> getTimeline(boolean pledgesOnly, final Integer limit, final String homePostType);

    Task<co.sylavik.shared.feature.common.feed.data.model.json.MemberListJson> getRecommendations(final String postId, final Integer limit);

    /**
     * Raw Task; it differs from getTimeline by also taking a circle id.
     */
    Task getPosts(boolean pledgesOnly, String circleId, Integer limit, String postType);

    /**
     * Same parameter list and result type as removeFeedMember.
     */
    Task<NotificationEvent> removeAndBlockFeedMember(final String circleId, RemoveMemberRequestJson removeMemberRequestJson);

    Task<NotificationEvent> removeFeedMember(final String circleId, RemoveMemberRequestJson removeMemberRequestJson);
}

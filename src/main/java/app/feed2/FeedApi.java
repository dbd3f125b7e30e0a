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

import tasks.Task2;

/**
 * Every call returns a Task2 instead of a direct value, so results arrive through the task.
 */
public interface FeedApi {

    Task2<List<AttachmentJson>> fetchAttachments(List<String> attachmentId);

    Task2<List<PostBase>> getMembers(String circleId, boolean isAdmin);

    /**
     * Returns a raw Task2, so callers must cast its result themselves.
     */
    Task2 createPost(Attachment attachment, String circleId, String description,
                     String title, boolean notifyMembers);

    Task2<Void> deletePost(String postId);

    Task2<NotificationEvent> confirmPledge(ConfirmPledgeRequestJson confirmPledgeRequestJson);

    Task2<RepresentativeJson> getRepresentative(String avatarUrlScale,
                                                boolean refreshRepresentativeIfNeeded);

    /**
     * The result is wrapped in Optional, so callers must handle an absent post.
     */
    Task2<Optional<PostJson>> findPost(final String postId, final String avatarUrlScale,
                                       boolean refreshRepresentativeIfNeeded);

    Task2 fetchComments(final int limit,
                        final String postId, final String avatarUrlScale,
                        final String sortOrder);

    Task2<NotificationEvent> addComment(String postId, String message);

    Task2<Void> deleteComment(String postId, String commentId);

    Task2<NotificationEvent> addLike(String circleId, String postId);

    Task2<Void> deleteLike(String likeId);

    /**
     * limit is a boxed Integer, so callers may pass null.
     */
    Task2<List<PostJson>> getTimeline(boolean pledgesOnly, final Integer limit, final String homePostType);

    Task2 getRecommendations(final String postId, final Integer limit);

    Task2 getPosts(boolean pledgesOnly, String circleId, Integer limit, String postType);

    /**
     * Takes the same request type as removeFeedMember below.
     */
    Task2<NotificationEvent> removeAndBlockFeedMember(final String circleId, RemoveMemberRequestJson removeMemberRequestJson);

    Task2<NotificationEvent> removeFeedMember(final String circleId, RemoveMemberRequestJson removeMemberRequestJson);
}

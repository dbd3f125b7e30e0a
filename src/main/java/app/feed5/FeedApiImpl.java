/*
 * Implements the feed API by forwarding each call to the backend service and returning its
 * asynchronous task, often after attaching a continuation or an error callback. Most read calls
 * take an offline flag, which is passed to the backend as its first argument. Several of them
 * attach extra handling only on the cached path. When a photo is given, createPost chains a photo
 * upload request before building the post.
 */
package app.feed5;

import android.content.Context;

import app.async.UseCaseContinuation;
import app.discussion.model.Attachment;
import app.discussion.model.PostBase;
import app.dispatch.CallbackDispatcher;
import events.NotificationEvent;
import app.feed2.FeedApi;
import app.remoteconfig.TaskContinuation;
import app.support3.DeepLinkResultContinuation;
import app.support3.ResultMapper;
import tasks.Task;
import task.VoidContinuation;
import app.tasks2.DispatchCallback;
import co.sylavik.app.data.source.remote.feed.FeedBackendService;
import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.common.feed.data.model.json.AttachmentJson;
import co.sylavik.shared.feature.common.feed.data.model.json.ConfirmPledgeRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CreateCommentRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CreateLikeBodyJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CreatePostRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.EnrollRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.ParseLinksRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;
import co.sylavik.shared.feature.common.feed.data.model.json.RemoveMemberRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.ReportCommentBodyJson;
import co.sylavik.shared.feature.common.feed.data.model.json.ReportPostBodyJson;
import co.sylavik.shared.feature.common.feed.data.model.json.RepresentativeJson;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import upload.PhotoUploadApi;

public final class FeedApiImpl implements FeedApi {

    public final Context context;
    public final FeedBackendService feedBackend;
    public final PhotoUploadApi uploadApi;

    public FeedApiImpl(Context context,
                       FeedBackendService feedBackend,
                       PhotoUploadApi uploadApi) {
        this.context = context;
        this.feedBackend = feedBackend;
        this.uploadApi = uploadApi;
    }

    @Override
    public Task<List<PostJson>> getTimeline(boolean offlineMode, Integer limit, String cursor) {
        // Only the cached request gets the CallbackDispatcher error handler; the online task is
        // returned exactly as the backend gives it.
        if (offlineMode) {
            Ln.i("FeedApiImpl", "Performing getTimeline request (cached)");
            return feedBackend.getTimeline(true, limit, cursor)
                    .doOnError(new CallbackDispatcher(6)::handleError);
        } else {
            Ln.i("FeedApiImpl", "Performing getTimeline request (online)");
            return feedBackend.getTimeline(false, limit, cursor);
        }
    }

    @Override
    public Task<Optional<PostJson>> findPost(String postId, String feedId, boolean offlineMode) {
        if (offlineMode) {
            Ln.i("FeedApiImpl", "Performing getPost request (cached)");

            // The whole post list for feedId is fetched with no limit or cursor, and postId is
            // handed to a continuation together with this instance. The cached and online paths
            // use different continuation classes.
            return getPostList(true, feedId, null, null)
                    .onSuccessTask(new app.async.TaskContinuation(1, this, postId));
        } else {
            return getPostList(false, feedId, null, null)
                    .onSuccessTask(new UseCaseContinuation(1, this, postId));
        }
    }

    @Override
    public Task getPosts(boolean offlineMode, String feedId, Integer limit, String cursor) {
        return getPostList(offlineMode, feedId, limit, cursor);
    }

    @Override
    public Task<List<PostBase>> getMembers(String postId, boolean offlineMode) {
        // Both branches make the same call except for the flag, and both map the comment list
        // through the same continuation to a list of PostBase.
        if (offlineMode) {
            Ln.i("FeedApiImpl", "Performing getCommentsTask request (cached)");
            return feedBackend.getCommentList(true, postId)
                    .onSuccessTask(new TaskContinuation(1));
        } else {
            Ln.i("FeedApiImpl", "Performing getCommentsTask request (online)");
            return feedBackend.getCommentList(false, postId)
                    .onSuccessTask(new TaskContinuation(1));
        }
    }

    @Override
    public Task getRecommendations(String feedId, Integer limit) {
        // Passes null as the third argument of the feed members request.
        return feedBackend.getFeedMembers(feedId, limit, null);
    }

    @Override
    public Task fetchComments(int utcOffsetMs, String code, String userName, String plan) {
        Ln.i("FeedApiImpl", "Performing enroll request. Utc offsetMs: %d", utcOffsetMs);

        // The enroll body holds the user name, plan and offset, while code travels as a separate
        // argument; the response goes through DeepLinkResultContinuation.
        final EnrollRequestJson enrollRequest = EnrollRequestJson.create(userName, plan, utcOffsetMs);
        return feedBackend.enroll(enrollRequest, code)
                .continueWith(new DeepLinkResultContinuation(1));
    }

    @Override
    public Task<List<AttachmentJson>> fetchAttachments(List<String> urls) {
        // The URL list is wrapped unchanged in the parse-links request body.
        final ParseLinksRequestJson body = new ParseLinksRequestJson(urls);
        return feedBackend.parseLinks(body);
    }

    @Override
    public Task createPost(Attachment attachment,
                            String text,
                            String postId,
                            String photoUrl,
                            boolean pinned) {
        // A photo and an attachment cannot both be set. The error is handed to Task.q instead of
        // being thrown, so callers see it through the returned task.
        if (photoUrl != null && attachment != null) {
            return Task.forError(
                    new IllegalArgumentException("Post cannot have photo and attachment at the same time"));
        }

        if (photoUrl != null) {
            // Photo path: request an upload URL, pass it with photoUrl to the next step, then
            // build the post from text, postId and pinned. That last step is attached with
            // continueWithTask, not onSuccessTask.
            return uploadApi.getPostPhotoUploadUrl()
                    .onSuccessTask(new DispatchCallback(2, this, photoUrl))
                    .continueWithTask(new TaskRunner(0, this, text, postId, pinned));
        } else {
            // Without a photo, an optional attachment is converted to its JSON form, and the photo
            // slot of the request stays null.
            AttachmentJson attachmentJson = null;
            if (attachment != null) {
                attachmentJson = AttachmentJson.fromDomainModel(attachment);
            }
            return feedBackend.createPost(CreatePostRequestJson.create(text, postId, null, attachmentJson, pinned))
                    .onSuccessTask(new ResultMapper(1));
        }
    }

    @Override
    public Task addLike(String commentId, String description) {
        Ln.i("FeedApiImpl", "Performing report post request.");
        // Sends a post report for the given id, with the description as the report body, and casts
        // the resulting task.
        return feedBackend.reportPost(commentId, ReportPostBodyJson.create(description))
                .cast();
    }

    @Override
    public Task<RepresentativeJson> getRepresentative(String userId, boolean offlineMode) {
        if (offlineMode) {
            // Only the cached lookup attaches a FeedCallback carrying userId as its error handler.
            return feedBackend.getRepresentativeList(true, userId)
                    .doOnError(new FeedCallback(userId, 0));
        } else {
            return feedBackend.getRepresentativeList(false, userId);
        }
    }

    @Override
    public Task<NotificationEvent> confirmPledge(ConfirmPledgeRequestJson request) {
        // The backend task is cast to the declared result type with no other processing.
        return feedBackend.confirmPledge(request)
                .cast();
    }

    @Override
    public Task<Void> deleteLike(String postId) {
        Ln.i("FeedApiImpl", "Performing deleteLike request.");
        return feedBackend.deleteLike(postId);
    }

    @Override
    public Task<NotificationEvent> removeAndBlockFeedMember(String feedId,
                                          RemoveMemberRequestJson removeReq) {
        return feedBackend.removeAndBlockFeedMember(feedId, removeReq);
    }

    @Override
    public Task<NotificationEvent> removeFeedMember(String feedId,
                                                     RemoveMemberRequestJson removeReq) {
        return feedBackend.removeFeedMember(feedId, removeReq);
    }

    @Override
    public Task<Void> deletePost(String postId) {
        Ln.i("FeedApiImpl", "Performing addLike request.");
        // Sends a like-creation body built from postId to the backend's addLike endpoint.
        return feedBackend.addLike(CreateLikeBodyJson.create(postId));
    }

    @Override
    public Task<Void> deleteComment(String postId, String message) {
        Ln.i("FeedApiImpl", "Performing createComment request");
        CreateCommentRequestJson createCommentReq = new CreateCommentRequestJson(postId, message);
        // The raw create-comment task is kept so that the continuation can refer to it when
        // producing the Void result.
        Task createCommentTask = feedBackend.createComment(createCommentReq);
        return createCommentTask.continueWithTask(new VoidContinuation(createCommentTask));
    }

    @Override
    public Task<NotificationEvent> addComment(String postId, String description) {
        Ln.i("FeedApiImpl", "Performing report post request.");
        // Submits a comment report with the description wrapped in its body, and casts the result.
        return feedBackend.reportComment(postId, ReportCommentBodyJson.create(description))

                .cast();
    }

    public Task getPostList(boolean offlineMode, String feedId, Integer limit, String cursor) {
        if (offlineMode) {
            Ln.i("FeedApiImpl", "Performing getPostList request (cached)");
            // Cached results pass through a continuation that knows feedId, attached with
            // continueWith; online results are returned unmapped.
            return feedBackend.getPostList(true, feedId, limit, cursor)
                    .continueWith(new app.tasks2.TaskContinuation(feedId, 1));
        }
        Ln.i("FeedApiImpl", "Performing getPostList request (online)");
        return feedBackend.getPostList(false, feedId, limit, cursor);
    }

    /**
     * Linear scan that returns the first post whose id equals postId, or empty when no post
     * matches or the list is empty. postId must be non-null because equals is called on it, and
     * every element is read as PostJson.
     */
    public static Optional findPostById(String postId, List posts) {
        Iterator<PostJson> it = posts.iterator();
        while (it.hasNext()) {
            PostJson post = it.next();
            if (postId.equals(post.getId())) {
                return Optional.of(post);
            }
        }
        return Optional.empty();
    }
}

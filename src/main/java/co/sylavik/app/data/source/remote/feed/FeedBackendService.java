/*
 * Declares the Retrofit endpoints for feeds, posts, comments, likes, members, representatives and
 * pledges; Retrofit builds each HTTP call from the method's annotations and hands it back as a
 * Task of the parsed JSON model. Every method carries @Authenticated. Paged reads take a limit
 * plus a cursor id, lastPostId or lastUserId, taken from the last item of the previous page;
 * Retrofit leaves out any @Query whose argument is null, so passing null for both asks for the
 * first page. Four reads send a USE_CACHED_VALUE header, whose handling lives outside this
 * interface.
 */
package co.sylavik.app.data.source.remote.feed;

import co.sylavik.shared.feature.common.feed.data.model.json.AttachmentJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CommentJson;
import co.sylavik.shared.feature.common.feed.data.model.json.ConfirmPledgeRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CreateCommentRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CreateCommentResponseJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CreateLikeBodyJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CreatePostRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.CreatePostResponseJson;
import co.sylavik.shared.feature.common.feed.data.model.json.EnrollRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.EnrollResponseJson;
import co.sylavik.shared.feature.common.feed.data.model.json.FeedJoiningResponseJson;
import co.sylavik.shared.feature.common.feed.data.model.json.JoinFeedsRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.JoinedFeedJson;
import co.sylavik.shared.feature.common.feed.data.model.json.LeaveFeedsRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.MemberListJson;
import co.sylavik.shared.feature.common.feed.data.model.json.ParseLinksRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.PostJson;
import co.sylavik.shared.feature.common.feed.data.model.json.RemoveMemberRequestJson;
import co.sylavik.shared.feature.common.feed.data.model.json.ReportCommentBodyJson;
import co.sylavik.shared.feature.common.feed.data.model.json.ReportPostBodyJson;
import co.sylavik.shared.feature.common.feed.data.model.json.RepresentativeJson;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import auth.Authenticated;

import events.NotificationEvent;

import tasks.Task;

public interface FeedBackendService {

    /**
     * Joins several feeds in one request, with the feeds named in the body, and gets back a list
     * of joining results; the per-feed enroll below puts the feed id in the path instead.
     */
    @POST("feed/enroll")
    @Authenticated
    Task<List<FeedJoiningResponseJson>> joinFeeds(@Body final JoinFeedsRequestJson request);

    @POST("feed/leave")
    @Authenticated
    Task<Void> leaveFeeds(@Body final LeaveFeedsRequestJson request);

    /**
     * The type filter is fixed in the relative URL and Retrofit appends the offset after it, so
     * UTC+2 becomes ...&timeZoneUtcOffsetMs=7200000; the unit is milliseconds, not minutes or
     * hours.
     */
    @GET("feed?type=CIRCLE,USER_CIRCLE")
    @Authenticated
    Task<List<JoinedFeedJson>> getJoinedCircleFeeds(@Query("timeZoneUtcOffsetMs") int utcOffsetMs);

    /**
     * Retrofit writes the boolean header as the text true or false on every call; the trailing
     * slash in comments/ stays in the resolved URL.
     */
    @GET("comments/")
    @Authenticated
    Task<List<CommentJson>> getCommentList(@Header("USE_CACHED_VALUE") boolean useCached, @Query("postId") String postId);

    /**
     * First page: a limit with lastPostId null, which drops lastPostId from the query; next page:
     * the id of the last post already received. A null limit is dropped too, so no page size is
     * sent.
     */
    @GET("posts/")
    @Authenticated
    Task<List<PostJson>> getPostList(@Header("USE_CACHED_VALUE") boolean useCached, @Query("feedId") String feedId, @Query("limit") Integer limit, @Query("lastPostId") String lastPostId);

    /**
     * Pages by user id rather than post id; Retrofit URL-encodes the feedId path value, so an id
     * with reserved characters still forms a single path segment.
     */
    @GET("feed/v2/{feedId}/members")
    @Authenticated
    Task<MemberListJson> getFeedMembers(@Path("feedId") String feedId, @Query("limit") Integer limit, @Query("lastUserId") String lastUserId);

    @GET("posts/timeline")
    @Authenticated
    Task<List<PostJson>> getTimeline(@Header("USE_CACHED_VALUE") boolean useCached, @Query("limit") Integer limit, @Query("lastPostId") String lastPostId);

    @GET("feed/{feedId}/representatives")
    @Authenticated
    Task<RepresentativeJson> getRepresentativeList(@Header("USE_CACHED_VALUE") boolean useCached, @Path("feedId") String feedId);

    @POST("posts")
    @Authenticated
    Task<CreatePostResponseJson> createPost(@Body CreatePostRequestJson requestJson);

    @Authenticated
    @POST("posts/parse-links")
    Task<List<AttachmentJson>> parseLinks(@Body ParseLinksRequestJson requestJson);

    /**
     * Per-feed enrolment: the feed id goes in the path, not the body, and this relative URL ends
     * with a slash, unlike feed/enroll used by joinFeeds.
     */
    @POST("feed/{feedId}/enroll/")
    @Authenticated
    Task<EnrollResponseJson> enroll(@Body EnrollRequestJson requestJson, @Path("feedId") String feedId);

    @POST("posts/{postId}/report")
    @Authenticated
    Task<Void> reportPost(@Path("postId") String postId, @Body ReportPostBodyJson reportPostBodyJson);

    @POST("pledges")
    @Authenticated
    Task<Void> confirmPledge(@Body ConfirmPledgeRequestJson pledgeRequestJson);

    /**
     * removeFeedMember and removeAndBlockFeedMember send the same body type and differ only in the
     * endpoint; both return a NotificationEvent parsed from the response.
     */
    @POST("feed/{feedId}/removeMembers")
    @Authenticated
    Task<NotificationEvent> removeFeedMember(@Path("feedId") String feedId, @Body RemoveMemberRequestJson removeMemberRequestJson);

    @POST("feed/{feedId}/blockMembers")
    @Authenticated
    Task<NotificationEvent> removeAndBlockFeedMember(@Path("feedId") String feedId, @Body RemoveMemberRequestJson removeMemberRequestJson);

    @POST("likes")
    @Authenticated
    Task<Void> addLike(@Body CreateLikeBodyJson body);

    /**
     * Undoes addLike by the post id, sent as a query parameter because this DELETE carries no
     * body.
     */
    @DELETE("likes")
    @Authenticated
    Task<Void> deleteLike(@Query("postId") String postId);

    @POST("comments/")
    @Authenticated
    Task<CreateCommentResponseJson> createComment(@Body CreateCommentRequestJson body);

    @POST("comments/{commentId}/report")
    @Authenticated
    Task<Void> reportComment(@Path("commentId") String commentId, @Body ReportCommentBodyJson reportCommentBodyJson);
}

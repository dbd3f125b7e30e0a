/*
 * Applies post and comment changes carried by feed messages, and unsubscribes from feed topics for
 * the circle and live challenge handlers. handleFeedMessage dispatches on ENTITY and then ACTION.
 * It reads further required params only on the branch that needs them, so a missing key throws
 * MalformedFcmMessageException only when that branch runs. It returns true once a change is
 * applied or started and false for an unsupported action. It throws for an unknown entity.
 */
package app.fcm.handlers;

import co.sylavik.shared.Ln;
import co.sylavik.shared.fcm.handlers.exception.MalformedFcmMessageException;
import co.sylavik.shared.util.MiscUtils;
import app.tasks2.ProductOwnedContinuation;
import app.fcm.TopicClient;
import app.feed.FeedRepository;
import posts.NewPost;
import posts.PostRepository;

import java.util.Locale;
import java.util.Map;

public final class FeedMessageHandler {

    public final FeedRepository feedService;
    public final PostRepository postRepository;
    public final TopicClient topicSubscriber;

    public FeedMessageHandler(FeedRepository feedService,
                              PostRepository postRepository,
                              TopicClient topicSubscriber) {
        this.feedService = feedService;
        this.postRepository = postRepository;
        this.topicSubscriber = topicSubscriber;
    }

    public boolean handleFeedMessage(Map<String, String> params) throws MalformedFcmMessageException {
        final String feedId = FcmParams.getRequiredParam("FEED_ID", params);
        final String entity = FcmParams.getRequiredParam("ENTITY", params);
        switch (entity) {
            case "post":
                String action = FcmParams.getRequiredParam("ACTION", params);
                if ("delete".equals(action)) {
                    // Post deletion refetches the feed's posts page and hands the result to
                    // ProductOwnedContinuation.
                    feedService.fetchPostsPage(feedId)
                        .continueWith(new ProductOwnedContinuation(feedId, 1));
                } else if ("add".equals(action) && FcmParams.getRequiredParam("AUTHOR_IS_MODERATOR", params).equals("true")) {
                    String postId = FcmParams.getRequiredParam("POST_ID", params);
                    String postFeedId = FcmParams.getRequiredParam("FEED_ID", params);
                    String postTitle = FcmParams.getRequiredParam("TITLE", params);
                    String postText = FcmParams.getRequiredParam("TEXT", params);
                    // IMAGE is the one optional field; when it is absent the post gets a null
                    // image.
                    String postImage = params.containsKey("IMAGE") ? params.get("IMAGE") : null;
                    String postDeepLink = FcmParams.getRequiredParam("deeplink", params);
                    NewPost newPost = new NewPost(postId, postFeedId, postTitle, postText, postImage, postDeepLink);
                    postRepository.addPost(newPost);
                } else {
                    return false;
                }
                break;
            case "comment":
                String commentAction = FcmParams.getRequiredParam("ACTION", params);
                if ("delete".equals(commentAction)) {
                    String postId = FcmParams.getRequiredParam("POST_ID", params);
                    // markCommentAsDeleted runs only if the page fetch succeeds. The returned task
                    // is not awaited, so true is returned before the chain finishes.
                    feedService.fetchPostsPage(feedId)
                        .onSuccess(task -> postRepository.markCommentAsDeleted(postId))
                        .continueWith(new ProductOwnedContinuation(postId, 1));
                } else {
                    return false;
                }
                break;
            // Any ENTITY other than post or comment is treated as a malformed message, not an
            // unsupported one.
            default:
                throw new MalformedFcmMessageException(String.format(Locale.ROOT,
                    "Unknown entity type: %s", entity));
        }
        return true;
    }

    public void unregisterFeedTopic(String topic) {
        // Relies on the topic starting with /topics/, which is eight characters long:
        // /topics/FEED_42 becomes FEED_42.
        String feedTopic = topic.substring(8); // Removing topic prefix
        Ln.i("FeedMessageHandler", "Unregistering feed topic: %s", feedTopic);
        try {
            MiscUtils.getResult(topicSubscriber.unsubscribe(feedTopic));
        } catch (Exception ex) {
            Ln.w("FeedMessageHandler", ex, "Cannot unsubscribe from topic");
        }
    }
}

/*
 * Filters feed messages for circle feeds before handing them to FeedMessageHandler. A message is
 * claimed only when FEED_TYPE is CIRCLE or USER_CIRCLE and the topic begins with /topics/FEED_;
 * otherwise handle returns false. A claimed message must carry FEED_ID and then pass two gates in
 * order: the circle must be joined, and CircleRepository must report that it exists. Failing
 * either gate still returns true, so the message counts as handled without reaching the feed
 * handler. Only the not-joined case also unsubscribes from the topic.
 */
package app.fcm.handlers;

import app.circles.data.CircleRepository;
import co.sylavik.shared.Ln;
import co.sylavik.shared.fcm.handlers.exception.MalformedFcmMessageException;
import co.sylavik.shared.util.MiscUtils;

import java.util.Map;

public final class CirclePostFcmMessageHandler implements FcmMessageHandler {

    public final FeedMessageHandler feedHandler;
    public final CircleRepository circleManager;

    public CirclePostFcmMessageHandler(FeedMessageHandler feedHandler, CircleRepository circleManager) {
        this.feedHandler = feedHandler;
        this.circleManager = circleManager;
    }

    @Override
    public boolean handle(String topic, Map<String, String> params) throws MalformedFcmMessageException {
        // A missing FEED_TYPE yields null, which the null check below turns into a non-match.
        String feedType = params.containsKey("FEED_TYPE") ? params.get("FEED_TYPE") : null;
        boolean isCircleTopic = feedType!= null && (feedType.equals("CIRCLE") || feedType.equals("USER_CIRCLE"))
            && topic.startsWith("/topics/FEED_");
        if (!isCircleTopic) {
            return false;
        }

        String circleId = FcmParams.getRequiredParam("FEED_ID", params);

        // Messages for a circle that isn't joined are skipped and its feed topic is dropped
        boolean isJoined = circleManager.isJoined(circleId);
        if (!isJoined) {
            Ln.i("CirclePostFcmMessageHandler",
                "Skipping FCM message as Circle [circleId: %s] is not joined",
                circleId);
            feedHandler.unregisterFeedTopic(topic);
            return true;
        }

        boolean isAvailable;
        try {
            // Unwraps the repository's result through MiscUtils.getResult; any exception raised
            // there, checked or not, is rewrapped below.
            isAvailable = MiscUtils.getResult(circleManager.circleExists(circleId));
        } catch (Exception ex) {
            if (ex instanceof InterruptedException) {
                // Catching InterruptedException clears the thread's interrupt flag, so it is set
                // again for code further up to see.
                Thread.currentThread().interrupt();
            }
            // A failed check is not a skip: the dispatcher logs it and does not count the message handled.
            throw new IllegalStateException("Could not check Circle [circleId: " + circleId + "] in the config", ex);
        }

        if (!isAvailable) {
            Ln.i("CirclePostFcmMessageHandler", "Skipping FCM message as the Circle [circleId: %s]" +
                " is not available in the config", circleId);
            return true;
        }

        return feedHandler.handleFeedMessage(params);
    }
}

/*
 * Filters feed messages for live challenge feeds before passing them to FeedMessageHandler. A
 * message is claimed when its topic begins with /topics/FEED_ and FEED_TYPE is CHALLENGE,
 * USER_LIVE_CHALLENGE or absent. A claimed message needs FEED_ID and then passes two gates in
 * order. First the challenge must be active, checked through FeedStoreHolder on a background task;
 * then SolneZoManager must report availability. Failing either gate returns true without
 * forwarding, and only an inactive challenge also drops the feed topic.
 */
package app.fcm.handlers;

import co.sylavik.shared.Ln;
import co.sylavik.shared.fcm.handlers.exception.MalformedFcmMessageException;
import co.sylavik.shared.util.MiscUtils;
import feed3.FeedStoreHolder;
import app.solnezo.notifications.SolneZoManager;
import tasks.Task;

import java.util.Map;

public final class SolneZoChangedFcmMessageHandler implements FcmMessageHandler {

    public final FeedMessageHandler feedHandler;
    public final SolneZoManager solneZoRegistry;
	public final FeedStoreHolder solneZoService;

	public SolneZoChangedFcmMessageHandler(FeedMessageHandler feedHandler,
                                                 SolneZoManager solneZoRegistry,
												 FeedStoreHolder solneZoService) {
		this.feedHandler = feedHandler;
		this.solneZoRegistry = solneZoRegistry;
		this.solneZoService = solneZoService;
	}

	@Override
	public boolean handle(String topic, Map<String, String> params) throws MalformedFcmMessageException {
        String feedType = params.containsKey("FEED_TYPE") ? params.get(("FEED_TYPE")) : null;
        // A message without a feed type is also treated as a live challenge message
        boolean isSolneZoTopic = (feedType == null || feedType.equals("CHALLENGE") || feedType.equals("USER_LIVE_CHALLENGE"))
            && topic.startsWith("/topics/FEED_");
        if (!isSolneZoTopic) {
            return false;
        }

        final String feedId = FcmParams.getRequiredParam("FEED_ID", params);
		// Starts as true, so a failed activity check is logged and the message is treated as
		// active. It then reaches the later gates instead of unregistering the topic.
		boolean isActive = true;
		try {
			isActive = MiscUtils.getResult(Task.callInBackground(() -> solneZoService.isActive(feedId)));
		} catch (Exception ex) {
			Ln.wtf("SolneZoChangedFcmMessageHandler", "Cannot check if the Live Challenge is active for FeedId: %s", feedId);
		}

        // Messages for an inactive live challenge are skipped and its feed topic is dropped
		if (!isActive) {
			Ln.i("SolneZoChangedFcmMessageHandler", "Skipping FCM message as Live Challenge [feedId: %s] is not active.", feedId);
			feedHandler.unregisterFeedTopic(topic);
			return true;
		}

		if (!solneZoRegistry.isAvailable()) {
			Ln.i("SolneZoChangedFcmMessageHandler", "Skipping FCM message as the user is not registered for discussion. FeedId: %s", feedId);
			return true;
		}

		return feedHandler.handleFeedMessage(params);
	}
}

/*
 * Picks which feed notification topic to subscribe to and drops the remembered one on demand. A
 * topic stored under "last_subscribed_feed_topic" takes priority over one built from the last
 * joined feed id. Both methods return a task, which is already complete with null when there is
 * nothing to do. Resolving never writes the stored topic; only clear() changes it.
 */
package feed3;

import app.solnezo.notifications.SolneZoSubscriptions;
import app.solnezo.notifications.SolneZoManager;

import app.fcm.TopicClient;

import events.NotificationEvent;

import tasks.Task;

import java.util.Optional;

public final class LastFeedTopicResolver {
    public final SolneZoSubscriptions preferences;
    public final TopicClient topicLoader;
    public final SolneZoManager feedStore;

    public LastFeedTopicResolver(SolneZoSubscriptions preferences, TopicClient topicLoader, SolneZoManager feedStore) {
        this.preferences = preferences;
        this.topicLoader = topicLoader;
        this.feedStore = feedStore;
    }

    public final Task<NotificationEvent> resolveFeedTopic() {
        String lastFeedTopic = preferences.preferences.getString("last_subscribed_feed_topic", null);
        // A stored topic wins even if a last joined feed id also exists.
        if (lastFeedTopic != null) {
            return topicLoader.subscribe(lastFeedTopic).cast();
        } else {
            Optional<?> lastJoinedFeedId = feedStore.getLastJoinedFeedId();
            if (lastJoinedFeedId.isPresent()) {
                // A feed id of 42 becomes the topic "FEED_42".
                String feedTopic = "FEED_" + lastJoinedFeedId.get();
                return topicLoader.subscribe(feedTopic).cast();
            } else {
                // No stored topic and no joined feed: a completed task with null, so callers can
                // still chain on it.
                return Task.forResult(null);
            }
        }
    }

    /**
     * Leaves the stored feed topic and forgets it, so the next resolve falls back to the last
     * joined feed. With no stored topic nothing is unsubscribed.
     */
    public final Task<NotificationEvent> clear() {
        String lastFeedTopic = preferences.preferences.getString("last_subscribed_feed_topic", null);
        if (lastFeedTopic == null) {
            return Task.forResult(null);
        }
        // The key is removed before unsubscribing, so it is gone even if the unsubscribe task
        // later fails.
        preferences.preferences.remove("last_subscribed_feed_topic");
        return topicLoader.unsubscribe(lastFeedTopic).cast();
    }
}

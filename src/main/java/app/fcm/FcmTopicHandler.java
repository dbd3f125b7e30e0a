/*
 * Normalizes an incoming FCM topic by dropping a leading "/topics/". It then logs an "FCM Handled"
 * analytics event for every topic except RC_UPDATED_IOS and RC_UPDATED_ANDROID.
 */
package app.fcm;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import app.fcm.handlers.FcmMessageHandler;

import java.util.Set;

public final class FcmTopicHandler {
    public final AnalyticsTracker analytics;
    public final Set<FcmMessageHandler> topicClients;

    public FcmTopicHandler(AnalyticsTracker analytics, Set<FcmMessageHandler> topicClients) {
        this.analytics = analytics;
        this.topicClients = topicClients;
    }

    public final void onTopicReceived(String topic) {
        // topic must not be null. For example, "/topics/news" becomes "news", cut at the prefix
        // length.
        if (topic.startsWith("/topics/")) {
            topic = topic.substring(RcUpdateTopic.TOPIC_PREFIX_LENGTH);
        }

        // The comparison runs after stripping, so "/topics/RC_UPDATED_IOS" is skipped just like
        // the bare name.
        if (!topic.equals("RC_UPDATED_IOS") && !topic.equals("RC_UPDATED_ANDROID")) {
            analytics.trackEventLogged("FCM Handled", new Analytics.EventProperties("Topic", topic));
        }
    }
}

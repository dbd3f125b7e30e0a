/*
 * Keeps FCM topic subscriptions in step with the joined circles. Each joined circle that has a
 * topic name and has notifications turned on adds one active topic. The string set stored under
 * "topics" in the onboarding preferences is read as the topics already subscribed. The differences
 * between the two sets drive unsubscribe and subscribe calls on the topic client. Once the
 * combined task succeeds, a SubscriptionUpdateCallback receives the sets, and errors go to a
 * CallbackDispatcher.
 */
package app.circles2;

import app.callbacks.CallbackDispatcher;
import app.circles.model.Circle;
import app.circles5.JoinedCirclesStorage;
import events.NotificationEvent;
import app.fcm.TopicClient;
import onboarding.OnboardingStore;
import tasks.Task;
import co.sylavik.shared.Ln;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;
import java.util.Set;

public final class CircleTopicSubscriptions {
    public final JoinedCirclesStorage circleRepository;
    public final TopicClient fcmTopics;
    public final OnboardingStore preferences;

    public CircleTopicSubscriptions(JoinedCirclesStorage circleRepository, TopicClient fcmTopics, OnboardingStore preferences) {
        this.circleRepository = circleRepository;
        this.fcmTopics = fcmTopics;
        this.preferences = preferences;
    }

    public final Task<NotificationEvent> updateSubscriptions() {
        // Circles with notifications off add nothing here, so a stored topic of theirs lands in
        // the unsubscribe set.
        HashSet activeTopics = new HashSet();
        for (Circle circle : this.circleRepository.getJoinedCircles()) {
            Optional<String> circleTopic = circle.getFcmTopicName();
            if (circleTopic.isPresent() && circle.isNotificationsEnabled()) {
                activeTopics.add((String) circleTopic.get());
            }
        }
        // Topics stored from the previous update
        Set subscribedTopics = this.preferences.preferences.getStringSet("topics", Collections.emptySet());
        // Example: stored {a, b} and active {b, c} give unsubscribe {a} and subscribe {c}, and b
        // gets no call at all.
        HashSet topicsToUnsubscribe = new HashSet(subscribedTopics);
        topicsToUnsubscribe.removeAll(activeTopics);
        HashSet topicsToSubscribe = new HashSet(activeTopics);
        topicsToSubscribe.removeAll(subscribedTopics);
        ArrayList tasks = new ArrayList(topicsToUnsubscribe.size() + topicsToSubscribe.size());
        Iterator unsubscribeIterator = topicsToUnsubscribe.iterator();
        while (unsubscribeIterator.hasNext()) {
            String topic = (String) unsubscribeIterator.next();
            Ln.i("UpdateTopicSubscriptionsForCirclesUseCase", "Unsubscribe from FCM topic: %s", topic);
            tasks.add(this.fcmTopics.unsubscribe(topic).makeVoid());
        }
        Iterator subscribeIterator = topicsToSubscribe.iterator();
        while (subscribeIterator.hasNext()) {
            String topic = (String) subscribeIterator.next();
            Ln.i("UpdateTopicSubscriptionsForCirclesUseCase", "Subscribing to FCM topic: %s", topic);
            tasks.add(this.fcmTopics.subscribe(topic).makeVoid());
        }
        // The callback is chained on the combined task of every call and is given the subscribe,
        // unsubscribe and active sets.
        return Task.whenAll(tasks).makeVoid().onSuccessTask(new SubscriptionUpdateCallback(this, topicsToSubscribe, topicsToUnsubscribe, activeTopics, 0)).doOnError(new CallbackDispatcher(17)::onResult);
    }
}

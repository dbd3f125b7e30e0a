package app.circles2;

import events.NotificationEvent;
import tasks.Continuation;
import tasks.Task;

import java.util.Set;

/**
 * Runs after every topic subscribe and unsubscribe call succeeded: stores the active topic set
 * under "topics", so the next update diffs against it.
 */
public final class SubscriptionUpdateCallback implements Continuation<Void, Task<NotificationEvent>> {
    public final CircleTopicSubscriptions owner;
    public final Set<String> subscribed;
    public final Set<String> unsubscribed;
    public final Set<String> activeTopics;
    public final int kind;

    public SubscriptionUpdateCallback(CircleTopicSubscriptions owner, Set<String> subscribed,
            Set<String> unsubscribed, Set<String> activeTopics, int kind) {
        this.owner = owner;
        this.subscribed = subscribed;
        this.unsubscribed = unsubscribed;
        this.activeTopics = activeTopics;
        this.kind = kind;
    }

    @Override
    public Task<NotificationEvent> then(Task<Void> task) {
        this.owner.preferences.preferences.putStringSet("topics", this.activeTopics);
        return Task.forResult(NotificationEvent.INSTANCE);
    }
}

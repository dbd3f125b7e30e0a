/*
 * Logs how a topic unsubscribe task ended and swallows its error, so this continuation always
 * completes with null and a failure never breaks a chain that follows it.
 */
package app.tasks2;

import app.fcm.RcUpdateTopic;

import co.sylavik.shared.Ln;

import tasks.Continuation;
import tasks.Task;

/**
 * Reports how leaving a messaging topic went: a failure is logged, never rethrown.
 */
public final class TopicContinuation implements Continuation {
    public final RcUpdateTopic topic;
    public final int kind;

    public TopicContinuation(RcUpdateTopic topic, int kind) {
        this.topic = topic;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        if (task.isFaulted()) {
            Ln.w("TopicClient", task.getError(), "Cannot unsubscribe from topic %s", topic.name());
        } else {
            Ln.d("TopicClient", "Unsubscribed from topic %s", topic.name());
        }
        return null;
    }
}

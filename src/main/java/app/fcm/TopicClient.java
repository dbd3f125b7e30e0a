package app.fcm;

import tasks.Task;

/**
 * Each call completes asynchronously through a Task that carries no result value.
 */
public interface TopicClient {
    Task<Void> subscribe(String topic);

    Task<Void> unsubscribe(String topic);
}

package app.fcm;

import tasks.Task2;

/**
 * Each call completes asynchronously through a Task2 that carries no result value.
 */
public interface TopicClient {
    Task2<Void> subscribe(String topic);

    Task2<Void> unsubscribe(String topic);
}

package app.dailycheck;

import org.joda.time.DateTime;

import app.task.Task2;

/**
 * Day reminder message provider.
 */
public interface DayMessageSource {
    /**
     * The result arrives through a task rather than being returned directly.
     */
    Task2<String> messagesFor(DateTime now);
}

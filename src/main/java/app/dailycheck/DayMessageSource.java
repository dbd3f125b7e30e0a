package app.dailycheck;

import org.joda.time.DateTime;

import tasks.Task;

/**
 * Day reminder message provider.
 */
public interface DayMessageSource {
    /**
     * The result arrives through a task rather than being returned directly.
     */
    Task<String> messagesFor(DateTime now);
}

package app.dailycheck;

import org.joda.time.DateTime;

import events.NotificationEvent;
import tasks.Task;

/**
 * Timer for a ritual, driven by start, stop and reset, with its events observed through a task.
 */
public interface RitualTimer {
    /**
     * Start this timer
     */
    void start();

    /**
     * Stop this timer
     */
    void stop();

    /**
     * The start time of this timer
     */
    DateTime getStartTime();

    /**
     * Reset this timer
     */
    void reset();

    /**
     * Observe the events
     */
    Task<NotificationEvent> observeEvents();
}

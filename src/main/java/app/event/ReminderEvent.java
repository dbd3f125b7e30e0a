/*
 * Timeline event that holds the date-time of a reminder.
 */
package app.event;

import org.joda.time.DateTime;

public final class ReminderEvent extends TimelineEvent {

    public final DateTime time;

    public ReminderEvent(DateTime time) {
        this.time = time;
    }
}

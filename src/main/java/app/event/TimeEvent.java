/*
 * Timeline event that carries one Joda DateTime value.
 */
package app.event;

import org.joda.time.DateTime;

public final class TimeEvent extends TimelineEvent {

    public final DateTime time;

    public TimeEvent(DateTime time) {
        this.time = time;
    }
}

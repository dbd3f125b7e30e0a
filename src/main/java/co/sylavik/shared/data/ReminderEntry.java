package co.sylavik.shared.data;

import org.joda.time.LocalTime;

/**
 * A reminder the user set: its id and the time of day it fires.
 */
public final class ReminderEntry {
    public final String id;
    public final LocalTime time;

    public ReminderEntry(String id, LocalTime time) {
        this.id = id;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public LocalTime getTime() {
        return time;
    }
}

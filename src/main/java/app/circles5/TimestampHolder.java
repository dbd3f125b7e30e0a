/*
 * Holds one mutable DateTime, starting at the epoch instant (millisecond 0).
 */
package app.circles5;

import org.joda.time.DateTime;

public final class TimestampHolder {
    public DateTime timestamp = new DateTime(0L);
}

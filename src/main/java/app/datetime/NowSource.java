/*
 * Supplies the current time, letting callers such as DateTimes.now use a replaceable clock.
 */
package app.datetime;

import org.joda.time.DateTime;

public interface NowSource {
    DateTime now();
}

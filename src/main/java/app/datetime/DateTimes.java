/*
 * Holds the static NowSource behind now() and parses ISO date-time strings into the JVM default
 * zone.
 */
package app.datetime;

import org.joda.time.DateTime;

public final class DateTimes {
    public static NowSource source;

    @Deprecated
    public static DateTime now() {
        return source.now();
    }

    public static DateTime parseInDefaultZone(String str) {
        // The string's offset fixes the instant, which is then re-expressed in the default zone.
        return org.joda.time.format.ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(str).withZone(org.joda.time.DateTimeZone.getDefault());
    }
}

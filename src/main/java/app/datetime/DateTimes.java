package app.datetime;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

public final class DateTimes {
    /**
     * Must be set before now() is called, or now() throws NullPointerException.
     */
    public static NowSource source;

    @Deprecated
    public static DateTime now() {
        return source.now();
    }

    public static DateTime parseInDefaultZone(String str) {
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(str).withZone(DateTimeZone.getDefault());
    }
}

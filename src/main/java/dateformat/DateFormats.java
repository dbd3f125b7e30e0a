package dateformat;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The app's shared date formats: ISO 8601 with offset for printing date-times, and ISO local
 * date-times (time optional) for parsing configured start dates.
 */
public final class DateFormats {
    public static final DateTimeFormatter DATE_TIME = ISODateTimeFormat.dateTime();
    public static final DateTimeFormatter LOCAL_DATE_TIME = ISODateTimeFormat.localDateOptionalTimeParser();

    private DateFormats() {
    }
}

package app.util;

import java.text.DateFormat;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Dates as the user reads them: the medium date style of the device's locale.
 */
public final class DateFormatter {
    private DateFormatter() {
    }

    /** The date, e.g. "Jan 5, 2024"; an empty text for null. */
    public static String format(DateTime date) {
        if (date == null) {
            return "";
        }
        return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date.toDate());
    }
}

package timeformat;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Date-time formatters: by pattern, or by style index for the date and the time part
 * (0 full, 1 long, 2 medium, 3 short, 4 none).
 */
public final class DateTimeFormatHelper {
    private static final char[] STYLES = {'F', 'L', 'M', 'S', '-'};

    private DateTimeFormatHelper() {
    }

    public static DateTimeFormatter forPattern(String pattern) {
        return DateTimeFormat.forPattern(pattern);
    }

    public static DateTimeFormatter forStyle(int dateStyle, int timeStyle) {
        return DateTimeFormat.forStyle(new String(new char[]{STYLES[dateStyle], STYLES[timeStyle]}));
    }

    public static DateTimeFormatter getFormatter(int dateStyle, int timeStyle) {
        return forStyle(dateStyle, timeStyle);
    }
}

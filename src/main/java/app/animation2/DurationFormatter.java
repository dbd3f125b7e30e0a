/*
 * Turns times of day and lengths of time into display text from the context's resources and the
 * device's clock setting. format(long) goes through millisToLongDHMS, formatTime through the
 * hour-and-minute format, and the two static methods take Resources directly.
 */
package app.animation2;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import app.language.LanguageManager;
import co.sylavik.app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Formats times of day (in the device's 12/24-hour setting) and durations (with the day, hour,
 * minute and second plurals).
 */
public final class DurationFormatter {
    public final Context context;
    public final LanguageManager languageManager;

    public DurationFormatter(Context context, LanguageManager languageManager) {
        this.context = context;
        this.languageManager = languageManager;
    }

    /** The time of day hour:minute, e.g. "8:00 AM" or "08:00". */
    public CharSequence format(int hour, int minute, boolean styled) {
        // Only hour and minute are replaced on the current moment; the pattern prints nothing
        // else, so the date part does not matter.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // The device setting is read on every call, so a change takes effect without a new
        // formatter.
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return DateFormat.format(pattern, calendar);
    }

    public boolean is24Hour() {
        return DateFormat.is24HourFormat(context);
    }

    /** A duration as text, e.g. "2 minutes" or "30 seconds". */
    public String format(long durationMillis) {
        return millisToLongDHMS(durationMillis);
    }

    public String formatTime(int hour, int minute, boolean styled) {
        return format(hour, minute, styled).toString();
    }

    /** A duration as days, hours, minutes and seconds, e.g. "1 hour, 5 minutes". */
    public String millisToLongDHMS(long millis) {
        Resources resources = context.getResources();
        // Negative durations clamp to zero and the sub-second part is dropped: 3,725,999 ms
        // becomes 3725 s, then 0 days, 1 hour, 2 minutes and 5 seconds.
        long seconds = Math.max(0L, millis / 1000L);
        int days = (int) (seconds / 86400L);
        int hours = (int) (seconds % 86400L / 3600L);
        int minutes = (int) (seconds % 3600L / 60L);
        int secs = (int) (seconds % 60L);
        List<String> parts = new ArrayList<>();
        if (days > 0) parts.add(resources.getQuantityString(R.plurals.day, days, days));
        if (hours > 0) parts.add(resources.getQuantityString(R.plurals.hour, hours, hours));
        if (minutes > 0) parts.add(resources.getQuantityString(R.plurals.minute, minutes, minutes));
        // Seconds appear when nonzero or when nothing else would, so 0 ms still yields the
        // zero-seconds plural instead of an empty string.
        if (secs > 0 || parts.isEmpty()) parts.add(resources.getQuantityString(R.plurals.second, secs, secs));
        return String.join(", ", parts);
    }

    /** A duration in milliseconds as hours and minutes, e.g. "1 hour 30 minutes". */
    public static String format(Resources resources, int millis) {
        // Whole minutes only, negatives clamped: 5,400,000 ms is 90 minutes, so 1 hour and 30
        // minutes.
        int totalMinutes = Math.max(0, millis / 60000);
        int hours = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(resources.getQuantityString(R.plurals.hour, hours, hours));
        }
        // With zero hours the minute part always shows, so under a minute gives the zero-minutes
        // plural; exact hours omit minutes.
        if (minutes > 0 || hours == 0) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(resources.getQuantityString(R.plurals.minute, minutes, minutes));
        }
        return text.toString();
    }

    public static String formatDuration(Resources resources, Integer millis) {
        // A null duration formats as zero.
        return format(resources, millis == null ? 0 : millis);
    }
}

/*
 * Null-tolerant comparisons of Joda DateTime values, either by instant, by calendar day, or by
 * days shifted through AppDateTime's day-end hour.
 */
package app.datetime;

import org.joda.time.DateTime;

public final class DateTimeComparisons {
    @Deprecated
    public static int compare(DateTime dateTime, DateTime dateTime2) {
        // Nulls sort before any value, and two nulls are equal.
        if (dateTime == null && dateTime2 == null) {
            return 0;
        }
        if (dateTime == null) {
            return -1;
        }
        if (dateTime2 == null) {
            return 1;
        }
        return dateTime.compareTo(dateTime2);
    }

    @Deprecated
    public static int compareShifted(DateTime dateTime, DateTime dateTime2) {
        // Either null yields -1.
        if (dateTime == null || dateTime2 == null) {
            return -1;
        }
        // create() only asserts that the provider is set; its result is discarded.
        AppDateTime.create();
        DateTime startOfDay = AppDateTime.startOfDay(dateTime);
        AppDateTime.create();
        // Example with hour 4: 02:00 and 05:00 on the 10th start their days at 04:00 on the 9th
        // and the 10th, giving 1.
        return org.joda.time.Days.daysBetween(startOfDay, AppDateTime.startOfDay(dateTime2)).getDays();
    }

    @Deprecated
    public static boolean isSameDay(DateTime dateTime, DateTime dateTime2) {
        // Compares year and day of year in each value's own zone.
        return dateTime != null && dateTime2 != null && dateTime.getYear() == dateTime2.getYear() && dateTime.getDayOfYear() == dateTime2.getDayOfYear();
    }

    @Deprecated
    public static boolean isToday(DateTime dateTime) {
        return isSameDay(dateTime, DateTimes.now());
    }
}

/*
 * Shifts Joda DateTime values so that a configurable day-end hour, read from the static
 * DayEndProperty in provider, moves the boundary between days. Every method reads that hour from
 * provider, which must be assigned first (DefaultNowSource's constructor does this). adjustToDay,
 * startOfDay and toAdjustedMillisOfDay assert that it is set. An hour of 0 leaves values on their
 * calendar day.
 */
package app.datetime;

import app.storage2.DayEndProperty;
import co.sylavik.shared.util.RuntimeAssert;

import org.joda.time.DateTime;

public final class AppDateTime {
    /**
     * Static and mutable, so it is shared by every caller; DefaultNowSource's constructor assigns
     * it.
     */
    public static DayEndProperty provider;

    public static DateTime adjustToDay(DateTime dateTime) {
        RuntimeAssert.assertNonNull(provider, "AppDateTime.initialize() need to be called first");
        int intValue = provider.getValue();
        boolean beforeDayEnd = false;
        // Example: with day end 4, 02:30 on the 10th is moved back, while 04:00 and 0 as the hour
        // leave the value unchanged.
        if (intValue != 0 && dateTime.hourOfDay().get() >= 0 && dateTime.hourOfDay().get() < intValue) {
            beforeDayEnd = true;
        }
        // Maximum second of day with millis cleared gives 23:59:59.000 of the previous day, so
        // 02:30 on the 10th becomes 23:59:59.000 on the 9th.
        return beforeDayEnd ? dateTime.minusDays(1).secondOfDay().withMaximumValue().withMillisOfSecond(0) : dateTime;
    }

    /** Fails when no day-end provider has been set yet. */
    public static void ensureInitialized() {
        RuntimeAssert.assertNonNull(provider, "AppDateTime.initialize() need to be called first");
    }

    @Deprecated
    public static AppDateTime create() {
        RuntimeAssert.assertNonNull(provider, "AppDateTime.initialize() need to be called first");
        return new AppDateTime();
    }

    @Deprecated
    public static boolean isSameShiftedDay(DateTime dateTime, DateTime dateTime2) {
        int intValue = provider.getValue();
        // Both times are moved back by the day-end hour, so with hour 4, 03:00 on the 11th and
        // 22:00 on the 10th count as the same day; there is no assert here, so an unset provider
        // fails on getValue.
        return dateTime != null && dateTime2 != null && DateTimeComparisons.isSameDay(dateTime.minusHours(intValue), dateTime2.minusHours(intValue));
    }

    public static DateTime startOfDay(DateTime dateTime) {
        RuntimeAssert.assertNonNull(provider, "AppDateTime.initialize() need to be called first");
        int intValue = provider.getValue();
        boolean beforeDayEnd = true;
        if (intValue == 0 || dateTime.hourOfDay().get() < 0 || dateTime.hourOfDay().get() >= intValue) {
            beforeDayEnd = false;
        }
        if (beforeDayEnd) {
            // Example with hour 4: 02:00 on the 10th gives 04:00 on the 9th, and 10:00 on the 10th
            // gives 04:00 on the 10th.
            return dateTime.minusDays(1).withTimeAtStartOfDay().plusHours(intValue);
        }
        return dateTime.withTimeAtStartOfDay().plusHours(intValue);
    }

    // Times before the day-end hour count as the end of the previous day
    public static int toAdjustedMillisOfDay(DateTime dateTime) {
        RuntimeAssert.assertNonNull(provider, "AppDateTime.initialize() need to be called first");
        int intValue = provider.getValue();
        int millisOfDay = dateTime.getMillisOfDay();
        // The boundary itself counts as before day end here; with hour 4, 01:00 (3,600,000)
        // becomes 90,000,000 and 04:00 (14,400,000) becomes 100,800,000.
        if (intValue == 0 || millisOfDay < 0 || millisOfDay > intValue * 3600000) {
            return millisOfDay;
        }
        return 86400000 + millisOfDay;
    }
}

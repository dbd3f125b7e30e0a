/*
 * Guava predicate that accepts a non-null Ritual created no later than endDate, as long as
 * startDate is not after endDate. Null input yields false.
 */
package app.dailycheck;

import co.sylavik.shared.data.Ritual;

import org.joda.time.DateTime;

public final class DateRangePredicate implements com.google.common.base.Predicate {
    public final CheckInProcessor dayCalculator;
    public final DateTime startDate;
    public final DateTime endDate;

    public DateRangePredicate(CheckInProcessor dayCalculator, DateTime startDate, DateTime endDate) {
        this.dayCalculator = dayCalculator;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final boolean apply(Object obj) {
        Ritual habit = (Ritual) obj;
        if (habit != null) {
            org.joda.time.base.AbstractInstant createdAt = habit.getCreatedAt();
            org.joda.time.base.AbstractInstant start = this.startDate;
            // the later of range start and creation date must not pass the range end
            if (!(!start.isBefore(createdAt) ? start : createdAt).isAfter(this.endDate) && !habit.getCreatedAt().isAfter(this.endDate)) {
                return true;
            }
        }
        return false;
    }
}

package timing;

import org.joda.time.DateTime;

import ruletime.DateTimeSource;

/**
 * A fixed date-time for rules to be evaluated against, instead of the current one.
 */
public final class DateTimeOverride implements DateTimeSource {
    public final DateTime dateTime;

    public DateTimeOverride(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public DateTime get() {
        return dateTime;
    }
}

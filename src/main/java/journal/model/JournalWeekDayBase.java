/*
 * Read-only contract for a day in a week: its date, whether it is the current day, and its name.
 */
package journal.model;

import org.joda.time.LocalDate;

public abstract class JournalWeekDayBase {

    public abstract LocalDate getDate();

    public abstract boolean isCurrentDay();

    public abstract String getName();
}

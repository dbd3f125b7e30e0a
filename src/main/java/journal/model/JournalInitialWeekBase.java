/*
 * Read-only contract for a week: its day list and its week-of-year number.
 */
package journal.model;

import com.google.common.collect.ImmutableList;

public abstract class JournalInitialWeekBase {

    public abstract ImmutableList<JournalWeekDayBase> getWeekDays();

    public abstract int getWeekOfYear();
}

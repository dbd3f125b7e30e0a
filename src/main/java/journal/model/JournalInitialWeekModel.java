/*
 * Immutable week holding a required list of days and a week-of-year number, with value equality.
 */
package journal.model;

import app.capture.StringHelper;

import com.google.common.collect.ImmutableList;

public final class JournalInitialWeekModel extends JournalInitialWeekBase {
    public final ImmutableList<JournalWeekDayBase> weekDays;
    public final int weekOfYear;

    /**
     * weekOfYear comes first among the parameters. A null list throws NullPointerException; any
     * int is accepted for weekOfYear.
     */
    public JournalInitialWeekModel(int weekOfYear, ImmutableList weekDays) {
        if (weekDays == null) {
            throw new NullPointerException("Null weekDays");
        }
        this.weekDays = weekDays;
        this.weekOfYear = weekOfYear;
    }

    @Override
    public ImmutableList<JournalWeekDayBase> getWeekDays() {
        return weekDays;
    }

    @Override
    public int getWeekOfYear() {
        return weekOfYear;
    }

    /**
     * Equal when the day lists hold equal days in the same order and the week numbers match.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalInitialWeekBase) {
            JournalInitialWeekBase other = (JournalInitialWeekBase) o;
            return weekDays.equals(other.getWeekDays()) && weekOfYear == other.getWeekOfYear();
        }
        return false;
    }

    /**
     * For a list hash h and week 5, the result is ((h ^ 1000003) * 1000003) ^ 5, with int overflow
     * wrapping.
     */
    @Override
    public int hashCode() {
        return (weekDays.hashCode() ^ 1000003) * 1000003 ^ weekOfYear;
    }

    @Override
    public String toString() {
        return StringHelper.finish(new StringBuilder("JournalInitialWeekModel{weekDays=").append(weekDays)
                .append(", weekOfYear="), weekOfYear, "}");
    }
}

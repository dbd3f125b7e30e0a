/*
 * Immutable pair of day and week distances from today, with value equality.
 */
package journal.model;

import app.capture.StringHelper;

public final class JournalSelectedDateState extends JournalSelectedDateBase {
    public final int daysUntilToday;
    public final int weeksUntilToday;

    /**
     * Both counts are stored as given. Neither is checked for range or sign, and they are not
     * checked against each other.
     */
    public JournalSelectedDateState(int daysUntilToday, int weeksUntilToday) {
        this.daysUntilToday = daysUntilToday;
        this.weeksUntilToday = weeksUntilToday;
    }

    @Override
    public int getDaysUntilToday() {
        return daysUntilToday;
    }

    @Override
    public int getWeeksUntilToday() {
        return weeksUntilToday;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalSelectedDateBase) {
            JournalSelectedDateBase other = (JournalSelectedDateBase) o;
            return daysUntilToday == other.getDaysUntilToday() && weeksUntilToday == other.getWeeksUntilToday();
        }
        return false;
    }

    /**
     * For daysUntilToday 3, 3 ^ 1000003 is 1000000; that is multiplied by 1000003 with int
     * overflow and then XORed with weeksUntilToday.
     */
    @Override
    public int hashCode() {
        return (daysUntilToday ^ 1000003) * 1000003 ^ weeksUntilToday;
    }

    @Override
    public String toString() {
        return StringHelper.finish(new StringBuilder("JournalSelectedDateState{daysUntilToday=").append(daysUntilToday)
                .append(", weeksUntilToday="), weeksUntilToday, "}");
    }
}

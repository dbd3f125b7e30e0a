/*
 * Immutable week day holding a date, a current-day flag and a required name, with value equality.
 */
package journal.model;

import org.joda.time.LocalDate;

public final class JournalWeekDayModel extends JournalWeekDayBase {
    public final LocalDate date;
    public final boolean currentDay;
    public final String name;

    /**
     * Only name is null-checked. equals and hashCode call methods on the date, so it must be set
     * for them to work.
     */
    public JournalWeekDayModel(LocalDate date, boolean currentDay, String name) {
        this.date = date;
        this.currentDay = currentDay;
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
    }

    @Override
    public LocalDate getDate() {
        return date;
    }

    @Override
    public boolean isCurrentDay() {
        return currentDay;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any JournalWeekDayBase with an equal date, the same flag and an equal name.
        if (o instanceof JournalWeekDayBase) {
            JournalWeekDayBase other = (JournalWeekDayBase) o;
            return date.equals(other.getDate()) && currentDay == other.isCurrentDay() && name.equals(other.getName());
        }
        return false;
    }

    /**
     * The flag becomes 1231 or 1237 as in Boolean.hashCode, placed between the date and name
     * hashes.
     */
    @Override
    public int hashCode() {
        return ((date.hashCode() ^ 1000003) * 1000003 ^ (currentDay ? 1231 : 1237)) * 1000003 ^ name.hashCode();
    }

    @Override
    public String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("JournalWeekDayModel{date=").append(date)
                .append(", isCurrentDay=").append(currentDay).append(", name="), name, "}");
    }
}

/*
 * Read-only contract for how far a selected date is from today, in days and in weeks.
 */
package journal.model;

public abstract class JournalSelectedDateBase {

    public abstract int getDaysUntilToday();

    public abstract int getWeeksUntilToday();
}

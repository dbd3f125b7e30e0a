/*
 * Immutable value object pairing an optional entry type, exposed as the title, with a required
 * date. Its equality and hash follow the DateTitleItem getters rather than its own class.
 */
package app.agenda;

import org.joda.time.LocalDate;

public final class CreateNewJournalEntry extends JournalItem.DateTitleItem {
    public final String entryType;
    public final LocalDate entryDate;

    /**
     * A null entryType is allowed; only entryDate is rejected when null.
     */
    public CreateNewJournalEntry(String entryType, LocalDate entryDate) {
        this.entryType = entryType;
        if (entryDate == null) {
            throw new NullPointerException("Null entryDate");
        }
        this.entryDate = entryDate;
    }

    @Override
    public final LocalDate getDate() {
        return entryDate;
    }

    @Override
    public final String getTitle() {
        return entryType;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparing through the DateTitleItem getters lets another subclass with the same title
        // and date count as equal.
        if (o instanceof JournalItem.DateTitleItem) {
            JournalItem.DateTitleItem that = (JournalItem.DateTitleItem) o;
            return (this.entryType == null ? that.getTitle() == null : this.entryType.equals(that.getTitle()))
                    && this.entryDate.equals(that.getDate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in by multiplying by 1000003, wrapping on int overflow, and then
        // XORing its hash. A null type adds 0, matching the null-safe title check in equals.
        int h = 1;
        h *= 1000003;
        h ^= (entryType == null) ? 0 : entryType.hashCode();
        h *= 1000003;
        h ^= entryDate.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "CreateNewJournalEntry{" + "entryType=" + entryType + ", entryDate=" + entryDate + "}";
    }
}

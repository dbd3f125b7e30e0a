/*
 * Immutable value object for an item with a title at a specific date and time. Both values are
 * required, and equality goes through the DateTimeTitleItem getters.
 */
package app.agenda;

import org.joda.time.DateTime;

public final class ShowSelfReflection extends JournalItem.DateTimeTitleItem {
    public final String note;
    public final DateTime dateTime;

    /**
     * Both checks run before the object escapes, so equals and hashCode can use note and dateTime
     * with no null guards.
     */
    public ShowSelfReflection(String note, DateTime dateTime) {
        if (note == null) {
            throw new NullPointerException("Null note");
        }
        this.note = note;
        if (dateTime == null) {
            throw new NullPointerException("Null dateTime");
        }
        this.dateTime = dateTime;
    }

    @Override
    public final DateTime getDateTime() {
        return dateTime;
    }

    @Override
    public final String getTitle() {
        return note;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalItem.DateTimeTitleItem) {
            JournalItem.DateTimeTitleItem that = (JournalItem.DateTimeTitleItem) o;
            // Joda's DateTime.equals also compares chronology, which includes the time zone. The
            // same instant seen in two different zones is therefore not equal.
            return this.note.equals(that.getTitle()) && this.dateTime.equals(that.getDateTime());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= note.hashCode();
        h *= 1000003;
        // Same mixing as the other items: multiply by 1000003, then XOR, for note and then
        // dateTime.
        h ^= dateTime.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "ShowSelfReflection{" + "note=" + note + ", dateTime=" + dateTime + "}";
    }
}

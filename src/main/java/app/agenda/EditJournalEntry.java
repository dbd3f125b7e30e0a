/*
 * Immutable value object that names an existing journal entry by a required id.
 */
package app.agenda;

public final class EditJournalEntry extends JournalItem.TitleItem {
    public final String entryId;

    public EditJournalEntry(String entryId) {
        if (entryId == null) {
            throw new NullPointerException("Null entryId");
        }
        this.entryId = entryId;
    }

    @Override
    public final String getEntryId() {
        return entryId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalItem.TitleItem) {
            JournalItem.TitleItem that = (JournalItem.TitleItem) o;
            // Any TitleItem with the same id is equal, whatever its subclass.
            return this.entryId.equals(that.getEntryId());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The result is 1000003 XOR the id's hash, so it depends on the id alone, as equals does.
        int h = 1;
        h *= 1000003;
        h ^= entryId.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "EditJournalEntry{" + "entryId=" + entryId + "}";
    }
}

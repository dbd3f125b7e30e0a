/*
 * Event carrying the id of a stored journal entry; ContentUpdateCallback posts it with a
 * background task's String result. The id is required, and equality compares it with the id of any
 * JournalTitleEvent.
 */
package app.journal3;

public final class JournalEntryStored extends JournalEvent.JournalTitleEvent {
    public final String entryId;

    public JournalEntryStored(String entryId) {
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
        if (o instanceof JournalEvent.JournalTitleEvent) {
            JournalEvent.JournalTitleEvent other = (JournalEvent.JournalTitleEvent) o;
            // Compares through getEntryId, so another JournalTitleEvent with the same id is equal,
            // and a null id on the other side gives false.
            return entryId.equals(other.getEntryId());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The id's hash XORed with 1000003.
        return entryId.hashCode() ^ 0xf4243;
    }

    @Override
    public final String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("JournalEntryStored{entryId="), entryId, "}");
    }
}

/*
 * Abstract contract for one journal day's content: entries, offered entries, a title, a note and
 * two flags. It also implements JournalDayContentKind.
 */
package journal.model;

import com.google.common.collect.ImmutableList;

public abstract class JournalDayContentBase implements JournalDayContentKind {
    public abstract boolean isEditingAllowed();

    public abstract ImmutableList<JournalEntryBase> getEntries();

    public abstract ImmutableList<AvailableJournalEntryBase> getAvailableEntries();

    public abstract String getContentTitle();

    public abstract boolean isAddNewEntryAvailable();

    public abstract String getDayNote();

    public abstract static class JournalDayContentBuilder {
    }
}

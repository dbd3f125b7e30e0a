/*
 * Immutable day content behind the getters of JournalDayContentBase, with equality and hashing
 * over all six fields.
 */
package journal.model;

import com.google.common.collect.ImmutableList;

public final class JournalDayContentImpl extends JournalDayContentBase {
    public final boolean editingAllowed;
    public final ImmutableList<JournalEntryBase> entries;
    public final ImmutableList<AvailableJournalEntryBase> availableEntries;
    public final String contentTitle;
    public final boolean addNewEntryAvailable;
    public final String dayNote;

    /**
     * No argument is null-checked here. equals and hashCode call methods on entries and
     * availableEntries, so those two must be set; contentTitle and dayNote may be null.
     */
    public JournalDayContentImpl(boolean editingAllowed, ImmutableList entries, ImmutableList availableEntries, String contentTitle,
            boolean addNewEntryAvailable, String dayNote) {
        this.editingAllowed = editingAllowed;
        this.entries = entries;
        this.availableEntries = availableEntries;
        this.contentTitle = contentTitle;
        this.addNewEntryAvailable = addNewEntryAvailable;
        this.dayNote = dayNote;
    }

    @Override
    public ImmutableList<AvailableJournalEntryBase> getAvailableEntries() {
        return availableEntries;
    }

    @Override
    public String getContentTitle() {
        return contentTitle;
    }

    @Override
    public String getDayNote() {
        return dayNote;
    }

    @Override
    public ImmutableList<JournalEntryBase> getEntries() {
        return entries;
    }

    @Override
    public boolean isAddNewEntryAvailable() {
        return addNewEntryAvailable;
    }

    /**
     * Compares through the base getters, so any JournalDayContentBase with equal values matches.
     * List equality is order-sensitive, and a null title or note matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalDayContentBase) {
            JournalDayContentBase other = (JournalDayContentBase) o;
            return editingAllowed == other.isEditingAllowed()
                    && entries.equals(other.getEntries())
                    && availableEntries.equals(other.getAvailableEntries())
                    && (contentTitle == null ? other.getContentTitle() == null : contentTitle.equals(other.getContentTitle()))
                    && addNewEntryAvailable == other.isAddNewEntryAvailable()
                    && (dayNote == null ? other.getDayNote() == null : dayNote.equals(other.getDayNote()));
        }
        return false;
    }

    @Override
    public boolean isEditingAllowed() {
        return editingAllowed;
    }

    /**
     * Folds the fields in declaration order with the multiplier 1000003. Booleans become 1231 for
     * true and 1237 for false, as in Boolean.hashCode, and null strings add 0.
     */
    @Override
    public int hashCode() {
        int result = ((((editingAllowed ? 1231 : 1237) ^ 1000003) * 1000003 ^ entries.hashCode()) * 1000003
                ^ availableEntries.hashCode()) * 1000003;
        result = ((result ^ (contentTitle == null ? 0 : contentTitle.hashCode())) * 1000003
                ^ (addNewEntryAvailable ? 1231 : 1237)) * 1000003;
        return result ^ (dayNote == null ? 0 : dayNote.hashCode());
    }

    /**
     * The two flags are labelled by their getter names, isEditingAllowed and
     * isAddNewEntryAvailable, not by their field names.
     */
    @Override
    public String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("JournalDayContent{isEditingAllowed=").append(editingAllowed)
                .append(", entries=").append(entries).append(", availableEntries=").append(availableEntries)
                .append(", contentTitle=").append(contentTitle).append(", isAddNewEntryAvailable=")
                .append(addNewEntryAvailable).append(", dayNote="), dayNote, "}");
    }

    /**
     * The flags are boxed Booleans, so an unset flag can stay null as distinct from false.
     */
    public static final class JournalDayContentImplBuilder extends JournalDayContentBase.JournalDayContentBuilder {
        public Boolean isEditingAllowed;
        public ImmutableList<JournalEntryBase> entries;
        public ImmutableList<AvailableJournalEntryBase> availableEntries;
        public String contentTitle;
        public Boolean isAddNewEntryAvailable;
        public String dayNote;
    }
}

package journal.model;

import com.google.common.collect.ImmutableList;

/**
 * One journal entry of a day. id, entryTitle and tags are never null.
 */
public abstract class JournalEntryBase {

    public abstract String getId();

    public abstract String getType();

    public abstract String getEntryTitle();

    public abstract String getImageUrl();

    public abstract String getNoteTitle();

    public abstract String getNote();

    public abstract ImmutableList<JournalEntryTagBase> getTags();
}

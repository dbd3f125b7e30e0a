/*
 * Immutable journal entry with id, type, title, image URL, note title, note and tags, compared by
 * value against any JournalEntryBase.
 */
package journal.model;

import com.google.common.collect.ImmutableList;

public final class JournalEntryState extends JournalEntryBase {
    public final String id;
    public final String type;
    public final String entryTitle;
    public final String imageUrl;
    public final String noteTitle;
    public final String note;
    public final ImmutableList<JournalEntryTagBase> tags;

    /**
     * id, entryTitle and tags are required and throw NullPointerException when null; type,
     * imageUrl, noteTitle and note may be null. The checks run in parameter order, so when both id
     * and tags are null the message names id.
     */
    public JournalEntryState(String id, String type, String entryTitle, String imageUrl, String noteTitle, String note,
            ImmutableList<JournalEntryTagBase> tags) {
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.type = type;
        if (entryTitle == null) {
            throw new NullPointerException("Null entryTitle");
        }
        this.entryTitle = entryTitle;
        this.imageUrl = imageUrl;
        this.noteTitle = noteTitle;
        this.note = note;
        if (tags == null) {
            throw new NullPointerException("Null tags");
        }
        this.tags = tags;
    }

    @Override
    public String getEntryTitle() {
        return entryTitle;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getNote() {
        return note;
    }

    @Override
    public String getNoteTitle() {
        return noteTitle;
    }

    /**
     * Checks the fields in declaration order through the base getters and stops at the first
     * mismatch. A nullable field that is null matches only null. tags use ImmutableList equality,
     * so two entries with the same tags in a different order are not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalEntryBase) {
            JournalEntryBase other = (JournalEntryBase) o;
            return id.equals(other.getId())
                    && (type == null ? other.getType() == null : type.equals(other.getType()))
                    && entryTitle.equals(other.getEntryTitle())
                    && (imageUrl == null ? other.getImageUrl() == null : imageUrl.equals(other.getImageUrl()))
                    && (noteTitle == null ? other.getNoteTitle() == null : noteTitle.equals(other.getNoteTitle()))
                    && (note == null ? other.getNote() == null : note.equals(other.getNote()))
                    && tags.equals(other.getTags());
        }
        return false;
    }

    @Override
    public ImmutableList<JournalEntryTagBase> getTags() {
        return tags;
    }

    @Override
    public String getType() {
        return type;
    }

    /**
     * Combines the seven fields in the same order as equals, multiplying by 1000003 between steps;
     * a null field adds 0.
     */
    @Override
    public int hashCode() {
        int result = (id.hashCode() ^ 1000003) * 1000003;
        result = ((result ^ (type == null ? 0 : type.hashCode())) * 1000003 ^ entryTitle.hashCode()) * 1000003;
        result = (result ^ (imageUrl == null ? 0 : imageUrl.hashCode())) * 1000003;
        result = (result ^ (noteTitle == null ? 0 : noteTitle.hashCode())) * 1000003;
        return (result ^ (note == null ? 0 : note.hashCode())) * 1000003 ^ tags.hashCode();
    }

    /**
     * Prints every field, including null ones as null.
     */
    @Override
    public String toString() {
        return "JournalEntryState{id=" + id + ", type=" + type + ", entryTitle=" + entryTitle + ", imageUrl=" + imageUrl
                + ", noteTitle=" + noteTitle + ", note=" + note + ", tags=" + tags + "}";
    }
}

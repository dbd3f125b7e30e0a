/*
 * A minimal contract for a journal entry: a key and a title.
 */
package app.journal2;

public interface JournalEntryModel {
    String key();

    String getTitle();
}

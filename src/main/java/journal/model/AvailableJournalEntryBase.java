/*
 * Read-only contract for an offered journal entry: image, name and value.
 */
package journal.model;

public abstract class AvailableJournalEntryBase {

    public abstract String getImage();

    public abstract String getName();

    public abstract String getValue();
}

/*
 * Read-only contract for a tag on a journal entry: image, value, text and a positive flag.
 */
package journal.model;

public abstract class JournalEntryTagBase {

    public abstract String getImage();

    public abstract String getValue();

    public abstract String getText();

    public abstract Boolean getPositive();
}

/*
 * Event asking the view to confirm a deletion, carrying a title and a description that are both
 * required. DeleteEntryAction posts it with localized strings. Equality and hashing use both texts
 * and accept any JournalTextEvent.
 */
package app.journal3;

public final class ShowDeleteEntryConfirmationDialog extends JournalEvent.JournalTextEvent {
    public final String title;
    public final String description;

    public ShowDeleteEntryConfirmationDialog(String title, String description) {
        // The checks run in order, so a null title is reported before the description is examined.
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof JournalEvent.JournalTextEvent) {
            JournalEvent.JournalTextEvent other = (JournalEvent.JournalTextEvent) o;
            // Compares through the other event's getters, so its concrete class does not matter.
            return title.equals(other.getTitle()) && description.equals(other.getDescription());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines both hashes: the title hash XOR 1000003, times 1000003, then XOR the
        // description hash.
        return (title.hashCode() ^ 0xf4243) * 1000003 ^ description.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.activity.MergedHelpers.appendAndBuild(new StringBuilder("ShowDeleteEntryConfirmationDialog{title=").append(title)
                .append(", description="), description, "}");
    }
}

/*
 * Immutable delete-account settings row with a required title and header; equals and hashCode use
 * both strings, and toString prints them.
 */
package app.settings.items;

public final class DeleteAccountItem extends SettingsItem.DeleteAccountItemBase {

    public final String title;
    public final String header;

    public DeleteAccountItem(String title2, String header2) {
        // Both strings are checked in order, so a null title is reported even when the header is
        // also null.
        if (title2 == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title2;
        if (header2 == null) {
            throw new NullPointerException("Null header");
        }
        this.header = header2;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final String getHeader() {
        return this.header;
    }

    @Override
    public final String toString() {
        return "DeleteAccount{title=" + this.title + ", header=" + this.header + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DeleteAccountItemBase)) {
            return false;
        }
        DeleteAccountItemBase other = (DeleteAccountItemBase) obj;
        // The header of the other item is read through getHeader from Headerable.
        if (this.title.equals(((DeleteAccountItem) other).title) && this.header.equals(other.getHeader())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Two-field fold: title hash XOR 1000003, times 1000003, then XOR header hash, with int
        // overflow wrapping.
        return ((this.title.hashCode() ^ 1000003) * 1000003) ^ this.header.hashCode();
    }
}

/*
 * Holds the sign-in row as an immutable value with a title and header; its footer is constant, so
 * only title and header are stored.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Opens sign-in for a signed-out user.
 */
public final class SignIn extends SettingsItem.SettingsRowBase {
    public final String title;
    public final String header;

    public SignIn(String title, String header) {
        this.title = title;
        this.header = header;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getHeader() {
        return header;
    }

    /** The row has no footer line of its own. */
    @Override
    public final String getFooter() {
        return "";
    }

    @Override
    public final String toString() {
        return "SignIn{title=" + title + ", header=" + header + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignIn)) {
            return false;
        }
        SignIn other = (SignIn) obj;
        // The footer is left out of equality and hashing because it cannot differ between
        // instances.
        return Objects.equals(title, other.title) && Objects.equals(header, other.header);
    }

    @Override
    public final int hashCode() {
        // Covers the same two fields as equals.
        return Objects.hash(title, header);
    }
}

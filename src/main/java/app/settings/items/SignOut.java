/*
 * Holds the sign-out row as an immutable value with a title, header and subtitle. Title and header
 * come through the TitledItemBase getters, while the subtitle has its own accessor.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Signs the user out; its subtitle is the user's email.
 */
public final class SignOut extends SettingsItem.TitledItemBase {
    public final String title;
    public final String header;
    public final String subtitle;

    public SignOut(String title, String header, String subtitle) {
        this.title = title;
        this.header = header;
        this.subtitle = subtitle;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String getHeader() {
        return header;
    }

    /**
     * Not an override, so the subtitle is reachable only through a SignOut reference, not through
     * the base type.
     */
    public final String getSubtitle() {
        return subtitle;
    }

    @Override
    public final String toString() {
        return "SignOut{title=" + title + ", header=" + header + ", subtitle=" + subtitle + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignOut)) {
            return false;
        }
        SignOut other = (SignOut) obj;
        // The subtitle takes part in equality, so the same row with different subtitle text is
        // unequal.
        return Objects.equals(title, other.title) && Objects.equals(header, other.header) && Objects.equals(subtitle, other.subtitle);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, header, subtitle);
    }
}

/*
 * A settings row that holds only its title. equals, hashCode and toString all use that title, so
 * two rows with the same title compare equal.
 */
package app.settings.items;

import java.util.Objects;

/**
 * Opens the community.
 */
public final class JoinCommunity extends SettingsItem.NavItemBase {
    public final String title;

    public JoinCommunity(String title) {
        this.title = title;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final String toString() {
        return "JoinCommunity{title=" + title + "}";
    }

    /**
     * The identity check comes first, instanceof also rejects null, and Objects.equals allows a
     * null title.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JoinCommunity)) {
            return false;
        }
        JoinCommunity other = (JoinCommunity) obj;
        return Objects.equals(title, other.title);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title);
    }
}

/*
 * Holds the language settings row as an immutable value: a title, the selected language returned
 * as the section, and the offered languages returned as the items. equals and hashCode use the
 * same three values, so rows built from equal inputs compare equal.
 */
package app.settings.items;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The app language row: the selected language and the ones to choose from.
 */
public final class Language extends SettingsItem.SectionListItemBase {
    public final String title;
    public final app.language.Language section;
    public final List<app.language.Language> items;

    public Language(String title, app.language.Language section, List<? extends app.language.Language> items) {
        this.title = title;
        this.section = section;
        // Wraps the passed list in a read-only view rather than copying it, so later changes to
        // the caller's list still show through getItems; a null list throws NullPointerException
        // here.
        this.items = Collections.unmodifiableList(items);
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final app.language.Language getSection() {
        return section;
    }

    @Override
    public final List<app.language.Language> getItems() {
        return items;
    }

    @Override
    public final String toString() {
        return "Language{title=" + title + ", section=" + section + ", items=" + items + "}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Language)) {
            return false;
        }
        Language other = (Language) obj;
        // items needs no null check because the constructor cannot leave it null; list equality is
        // order-sensitive, so the same languages in another order make the rows unequal.
        return Objects.equals(title, other.title) && Objects.equals(section, other.section) && items.equals(other.items);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(title, section, items);
    }
}

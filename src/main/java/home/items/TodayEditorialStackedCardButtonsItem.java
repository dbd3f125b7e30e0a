/*
 * A home card that shows an editorial section as stacked card buttons. It is never dismissable, is
 * keyed by the section's identifier, and compares and hashes by ItemBase's flag plus the section.
 */
package home.items;

import app.editorial.EditorialSection;

import java.util.Objects;

public final class TodayEditorialStackedCardButtonsItem extends ItemBase {
    public final EditorialSection content;

    public TodayEditorialStackedCardButtonsItem(EditorialSection content) {
        // Never dismissable, so ItemBase.isVisible() always returns true for it.
        super(false);
        this.content = content;
    }

    @Override
    public final String getKey() {
        // The key is derived from the section's getNonMissableIdentifier() result.
        return "TodayEditorialStackedCardButtons_" + content.getNonMissableIdentifier();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly before ItemBase's flag and the section are compared.
        if (o == null || TodayEditorialStackedCardButtonsItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TodayEditorialStackedCardButtonsItem that = (TodayEditorialStackedCardButtonsItem) o;
        return Objects.equals(content, that.content);
    }

    @Override
    public final int hashCode() {
        // Combines ItemBase's flag hash with the section, matching what equals compares.
        return Objects.hash(super.hashCode(), content);
    }
}

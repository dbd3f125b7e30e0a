/*
 * A home card that shows an editorial section as big cards. It is never dismissable, is keyed by
 * the section's identifier, and compares and hashes by ItemBase's flag plus the section. The class
 * is not final so that an empty variant can extend it.
 */
package home.items;

import app.editorial.EditorialSection;

import java.util.Objects;

public class TodayEditorialBigCardsItem extends ItemBase {
    public final EditorialSection content;

    public TodayEditorialBigCardsItem(EditorialSection content) {
        // Never dismissable, so ItemBase.isVisible() always returns true for it.
        super(false);
        this.content = content;
    }

    @Override
    public final String getKey() {
        // The key is derived from the section's getNonMissableIdentifier() result.
        return "TodayEditorialBigCards_" + content.getNonMissableIdentifier();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of a class literal, so an EmptyBigCardsItem never equals a
        // plain TodayEditorialBigCardsItem, and the reverse holds too.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TodayEditorialBigCardsItem that = (TodayEditorialBigCardsItem) o;
        return Objects.equals(content, that.content);
    }

    @Override
    public final int hashCode() {
        // Combines ItemBase's flag hash with the section, matching what equals compares.
        return Objects.hash(super.hashCode(), content);
    }
}

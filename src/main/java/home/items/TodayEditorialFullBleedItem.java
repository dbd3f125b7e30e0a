/*
 * A home card that shows one editorial card at full bleed. It is never dismissable, is keyed by
 * the card's content identifier, and compares and hashes by ItemBase's flag plus the card.
 */
package home.items;

import app.editorial.EditorialCardItem;

import java.util.Objects;

public final class TodayEditorialFullBleedItem extends ItemBase {
    public final EditorialCardItem content;

    public TodayEditorialFullBleedItem(EditorialCardItem content) {
        // Never dismissable, so ItemBase.isVisible() always returns true for it.
        super(false);
        this.content = content;
    }

    @Override
    public final String getKey() {
        // content must be non-null here, and two items with the same content identifier share a
        // key.
        return "TodayEditorialFullBleed_" + content.getContentIdentifier();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly before ItemBase's flag and the content are compared.
        if (o == null || TodayEditorialFullBleedItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TodayEditorialFullBleedItem that = (TodayEditorialFullBleedItem) o;
        return Objects.equals(content, that.content);
    }

    @Override
    public final int hashCode() {
        // Combines ItemBase's flag hash with the content, matching what equals compares.
        return Objects.hash(super.hashCode(), content);
    }
}

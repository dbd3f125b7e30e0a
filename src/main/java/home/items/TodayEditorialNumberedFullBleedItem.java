/*
 * A full-bleed editorial card that also carries a position number. It is never dismissable. The
 * number is part of its key, its equality and its hash, so the same card shown at two positions
 * counts as two items.
 */
package home.items;

import app.editorial.EditorialCardItem;

import java.util.Objects;

public final class TodayEditorialNumberedFullBleedItem extends ItemBase {

    public final EditorialCardItem content;
    public final int number;

    public TodayEditorialNumberedFullBleedItem(EditorialCardItem content, int number) {
        // Never dismissable, so ItemBase.isVisible() always returns true for it.
        super(false);
        this.content = content;
        this.number = number;
    }

    @Override
    public final String getKey() {
        // For example, number 3 with identifier "abc" gives
        // "TodayEditorialNumberedFullBleed_3.abc". content must be non-null.
        return "TodayEditorialNumberedFullBleed_" + number + "." + content.getContentIdentifier();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TodayEditorialNumberedFullBleedItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TodayEditorialNumberedFullBleedItem that = (TodayEditorialNumberedFullBleedItem) o;
        // Objects.equals boxes the two ints, which gives the same result as == here.
        return Objects.equals(content, that.content) && Objects.equals(number, that.number);
    }

    @Override
    public final int hashCode() {
        // Combines ItemBase's flag hash with the content and the number, matching what equals
        // compares.
        return Objects.hash(super.hashCode(), content, number);
    }
}

/*
 * A prompt item that shows one editorial card as a full image with media. It is keyed by the
 * card's content identifier and compares and hashes by PromptItem's state plus the card.
 */
package home.items;

import app.editorial.EditorialCardItem;

import java.util.Objects;

public final class TodayEditorialFullImageMediaItem extends PromptItem {
    public final EditorialCardItem content;

    public TodayEditorialFullImageMediaItem(EditorialCardItem content) {
        this.content = content;
    }

    @Override
    public final String getKey() {
        // content must be non-null here, and two items with the same content identifier share a
        // key.
        return "TodayEditorialFullImageMedia_" + content.getContentIdentifier();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || TodayEditorialFullImageMediaItem.class != o.getClass()) return false;
        if (!super.equals(o)) return false;
        TodayEditorialFullImageMediaItem that = (TodayEditorialFullImageMediaItem) o;
        return Objects.equals(content, that.content);
    }

    @Override
    public final int hashCode() {
        // Combines PromptItem's hash with the content, matching what equals compares.
        return Objects.hash(super.hashCode(), content);
    }
}

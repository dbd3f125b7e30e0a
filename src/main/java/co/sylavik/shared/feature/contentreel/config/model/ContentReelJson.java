/*
 * Holds one reel and its items as read from JSON. Equality covers the id and the item list, and
 * validation checks each item and then the uniqueness of items within the reel.
 */
package co.sylavik.shared.feature.contentreel.config.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;
import java.util.Objects;

public class ContentReelJson implements Validatable {
    public int id;
    public List<ContentReelItemJson> items;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentReelJson)) {
            return false;
        }
        ContentReelJson that = (ContentReelJson) o;
        return id == that.id && items.equals(that.items);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, items);
    }

    @Override
    public void validate() throws RuntimeException {
        // Items are validated first, so the type.toString() call in the second uniqueness check
        // only runs when every type is non-null.
        items.forEach(item -> {
            item.validate();
        });
        CommonUtils.checkUniqueFields(items, itemJson -> itemJson.id, "id");
        // Two items with the same contentId and type are rejected, while the same contentId with
        // different types passes. Item ids only need to be unique within this reel.
        CommonUtils.checkUniqueFields(items, itemJson -> itemJson.contentId + itemJson.type.toString(), "contentId+type");
    }
}

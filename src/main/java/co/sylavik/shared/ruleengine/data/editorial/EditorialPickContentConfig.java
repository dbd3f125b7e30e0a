/*
 * Describes how an editorial pick is filled: a content type, a sort strategy, a volume and a
 * layout variant. Instances come from newInstance, which sets the four fields without validating
 * them. validate only requires a content type. equals and hashCode use the same four fields. The
 * content identifier is derived from the toString text, so changing toString also changes the
 * identifiers this class produces.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.ruleengine.data.editorial.collection.AutomatedCollectionSortStrategy;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import co.sylavik.shared.util.ContentIdentifiable;

import java.util.Objects;

import text.StringUtils;

public class EditorialPickContentConfig implements Validatable, ContentIdentifiable {
    private EditorialCollectionContentType contentType;
    private AutomatedCollectionSortStrategy strategy;
    private int volume;
    private int layoutVariant;

    public static EditorialPickContentConfig newInstance(EditorialCollectionContentType contentType, AutomatedCollectionSortStrategy strategy, int volume, int layoutVariant) {
        EditorialPickContentConfig editorialPickContentConfig = new EditorialPickContentConfig();
        editorialPickContentConfig.contentType = contentType;
        editorialPickContentConfig.strategy = strategy;
        editorialPickContentConfig.volume = volume;
        editorialPickContentConfig.layoutVariant = layoutVariant;
        return editorialPickContentConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditorialPickContentConfig that = (EditorialPickContentConfig) o;
        if (volume != that.volume) return false;
        if (layoutVariant != that.layoutVariant) return false;
        // Enum fields compare by reference, which is exact for enum constants and treats two null
        // values as equal.
        if (contentType != that.contentType) return false;
        return strategy == that.strategy;
    }

    @Override
    public String getContentIdentifier() {
        // Equal configs produce identical toString text, so they always map to the same
        // identifier.
        return StringUtils.toIdentifier(toString());
    }

    public EditorialCollectionContentType getContentType() {
        return contentType;
    }

    public int getLayoutVariant() {
        return layoutVariant;
    }

    public AutomatedCollectionSortStrategy getStrategy() {
        return strategy;
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public int hashCode() {
        // A null enum hashes to 0, which keeps hashCode consistent with equals treating two nulls
        // as equal.
        int result = contentType != null ? contentType.hashCode() : 0;
        result = 31 * result + (strategy != null ? strategy.hashCode() : 0);
        result = 31 * result + volume;
        result = 31 * result + layoutVariant;
        return result;
    }

    @Override
    public String toString() {
        return "EditorialPickContentConfig{" +
                "contentType=" + contentType +
                ", strategy=" + strategy +
                ", volume=" + volume +
                ", layoutVariant=" + layoutVariant +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        // The strategy may stay null, and volume and layout variant are not range-checked; only
        // the content type is required.
        Objects.requireNonNull(contentType);
    }
}

/*
 * Configures a what's-new section: a position, a content type, a list of content types, a volume,
 * a creation-time sort order, a fallback strategy and whether to show only content not yet seen.
 * newInstance sets the position, content type, fallback strategy and the not-seen flag. It leaves
 * the volume at zero and the sort order and content-type list null. equals and hashCode cover all
 * seven fields. validate only rejects the ALL and LIVE_CHALLENGE content types, so a null content
 * type passes.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;

import java.util.List;
import java.util.Objects;

public class EditorialWhatsNewConfig implements Validatable {

    public enum FallbackStrategy {
        HIDE,
        RANDOM_DAILY,
        RANDOM
    }

    public enum SortOrder {
        CREATED_AT_ASC,
        CREATED_AT_DESC
    }

    /**
     * The explicit 0 matches the int default, and newInstance overwrites it with its own argument
     * in any case.
     */
    private int position = 0;
    private EditorialCollectionContentType contentType;
    private List<EditorialCollectionContentType> allContentTypes;
    private int volume;
    private SortOrder sortOrder;
    /**
     * HIDE holds only for instances not built through newInstance; newInstance stores its argument
     * as given, so passing null leaves the strategy null.
     */
    private FallbackStrategy fallbackStrategy = FallbackStrategy.HIDE;
    /**
     * Defaults to true, but newInstance replaces it with its showOnlyNotSeenContent argument.
     */
    private boolean onlyNotSeenContent = true;

    public static EditorialWhatsNewConfig newInstance(int position,
                                                      EditorialCollectionContentType contentType,
                                                      FallbackStrategy fallbackStrategy,
                                                      boolean showOnlyNotSeenContent) {
        EditorialWhatsNewConfig editorialWhatsNewConfig = new EditorialWhatsNewConfig();
        editorialWhatsNewConfig.position = position;
        editorialWhatsNewConfig.contentType = contentType;
        editorialWhatsNewConfig.fallbackStrategy = fallbackStrategy;
        editorialWhatsNewConfig.onlyNotSeenContent = showOnlyNotSeenContent;
        return editorialWhatsNewConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditorialWhatsNewConfig that = (EditorialWhatsNewConfig) o;
        return
                position == that.position &&
                        onlyNotSeenContent == that.onlyNotSeenContent &&
                        contentType == that.contentType &&
                        Objects.equals(allContentTypes, that.allContentTypes) &&
                        volume == that.volume &&
                        sortOrder == that.sortOrder &&
                        fallbackStrategy == that.fallbackStrategy;
    }

    public List<EditorialCollectionContentType> getAllContentTypes() {
        return allContentTypes;
    }

    public EditorialCollectionContentType getContentType() {
        return contentType;
    }

    public FallbackStrategy getFallbackStrategy() {
        return fallbackStrategy;
    }

    public int getPosition() {
        return position;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public int getVolume() {
        return volume;
    }

    @Override
    public int hashCode() {
        return Objects.hash(position,
                contentType,
                fallbackStrategy,
                onlyNotSeenContent,
                volume,
                sortOrder,
                allContentTypes);
    }

    public boolean showOnlyNotSeenContent() {
        return onlyNotSeenContent;
    }

    @Override
    public String toString() {
        return "EditorialWhatsNewConfig{" +
                "position=" + position +
                ", contentType=" + contentType +
                ", allContentTypes=" + allContentTypes +
                ", volume=" + volume +
                ", sortOrder=" + sortOrder +
                ", fallbackStrategy=" + fallbackStrategy +
                ", onlyNotSeenContent=" + onlyNotSeenContent +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        // Null differs from both rejected constants, so a missing content type gets past both
        // checks.
        CommonUtils.checkArgumentMessage(contentType != EditorialCollectionContentType.ALL
                , "ALL is not supported content type");

        CommonUtils.checkArgumentMessage(contentType != EditorialCollectionContentType.LIVE_CHALLENGE
                , "LIVE_CHALLENGE is not supported content type");
    }
}

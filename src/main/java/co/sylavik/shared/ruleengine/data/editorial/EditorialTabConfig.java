/*
 * Describes an editorial tab: a title, a long title, an introduction, an optional footer and a
 * headless-mode flag, on top of the inherited id and card collections. newInstance sets every
 * field and then calls validate, so a tab with bad data fails while it is being built. validate
 * fills a missing id from the title before the parent checks run. It then requires a non-empty
 * title and validates the footer when one is present.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import app.shake.CommonUtils;

import java.util.Arrays;
import java.util.Objects;

public class EditorialTabConfig extends EditorialCollectionsConfig {

    private String title;
    private String longTitle;
    private String introduction;
    private EditorialTabFooterConfig footer;
    private boolean isHeadlessModeEnabled;

    public static EditorialTabConfig newInstance(String title,
                                                 String longTitle,
                                                 String introduction,
                                                 String uniqueIdentifier,
                                                 EditorialCardCollectionConfig[] editorialCardCollectionConfigs,
                                                 boolean isHeadlessModeEnabled,
                                                 EditorialTabFooterConfig footer) {

        EditorialTabConfig editorialTabConfig = new EditorialTabConfig();
        editorialTabConfig.title = title;
        editorialTabConfig.longTitle = longTitle;
        editorialTabConfig.introduction = introduction;
        editorialTabConfig.id = uniqueIdentifier;
        editorialTabConfig.collections = editorialCardCollectionConfigs;
        editorialTabConfig.footer = footer;
        editorialTabConfig.isHeadlessModeEnabled = isHeadlessModeEnabled;
        // Runs before the instance is returned, so callers receive a tab whose id has already
        // fallen back to the title when none was given.
        editorialTabConfig.validate();
        return editorialTabConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditorialTabConfig that = (EditorialTabConfig) o;
        return Objects.equals(title, that.title)
                && Objects.equals(longTitle, that.longTitle)
                && Objects.equals(introduction, that.introduction)
                && Arrays.equals(collections, that.collections)
                && Objects.equals(footer, that.footer)
                && Objects.equals(id, that.id)
                && Objects.equals(isHeadlessModeEnabled, that.isHeadlessModeEnabled);
    }

    public EditorialTabFooterConfig getFooter() {
        return footer;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Collections and id are not hashed here and are left to the parent's hashCode; the local
        // part covers the other fields that equals compares.
        return Objects.hash(title, longTitle, introduction, footer, isHeadlessModeEnabled) * 31 + super.hashCode();
    }

    public boolean isHeadlessModeEnabled() {
        return isHeadlessModeEnabled;
    }

    @Override
    public void validate() throws RuntimeException {
        if (id == null) {
            //Default id to the title if it's missing/null
            id = title;
        }

        // The id fallback must happen before this call so the parent validation sees the id taken
        // from the title rather than null.
        super.validate();
        CommonUtils.checkNotEmpty(title);
        // The footer is optional; only a footer that is present must pass its own checks.
        if (footer != null) {
            footer.validate();
        }
    }
}

/*
 * Configuration of one today-screen section: identifiers, long and short titles, introduction,
 * cta, a CardType, a show condition and a header flag, all read through getters. validate ties the
 * card type to contentConfigKey. Equality is value-based over a subset of the fields, with a hash
 * built from the same subset.
 */
package co.sylavik.shared.feature.today.sections.data;

import app.shake.CommonUtils;

import homecards.CardType;

import co.sylavik.shared.data.Validatable;

import java.util.Objects;

public class TodaySectionConfigJson implements Validatable {

    private String sectionId;
    private String longTitle;
    private String title;
    private String introduction;
    private String contentConfigKey;
    private CardType type;
    private String cta;
    private String showSectionCondition;
    private boolean showHeader;

    public String getSectionId() {
        return sectionId;
    }

    public String getCta() {
        return cta;
    }

    public String getContentConfigKey() {
        return contentConfigKey;
    }

    public String getTitle() {
        return title;
    }

    public String getShowSectionCondition() {
        return showSectionCondition;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public boolean shouldShowHeader() {
        return showHeader;
    }

    public CardType getType() {
        return type;
    }

    @Override
    public void validate() throws RuntimeException {
        // Only types whose needsExternalConfig returns true must name a contentConfigKey; for
        // other types the key may be null or empty.
        if (type.needsExternalConfig()) {
            CommonUtils.checkNotEmptyMessage("contentConfigKey cannot be empty for type: [" + type.toString() + "]", contentConfigKey);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TodaySectionConfigJson that = (TodaySectionConfigJson) o;
        // Compares showHeader, title, type, showSectionCondition, contentConfigKey and cta;
        // sectionId, longTitle and introduction do not take part.
        return showHeader == that.showHeader &&
                Objects.equals(title, that.title) &&
                type == that.type &&
                Objects.equals(showSectionCondition, that.showSectionCondition) &&
                Objects.equals(contentConfigKey, that.contentConfigKey) &&
                Objects.equals(cta, that.cta);
    }

    @Override
    public int hashCode() {

        // Hashes exactly the fields equals compares, so equal configs give equal hashes.
        return Objects.hash(title, type, showSectionCondition, showHeader, contentConfigKey,cta);
    }
}

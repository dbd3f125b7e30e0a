/*
 * Groups the sections of one editorial tab with its name, subtitle, description, label, header
 * mode and tracking info. A headless tab is accepted only when every section uses stacked card
 * buttons.
 */
package app.editorial;

import app.shake.CommonUtils;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EditorialTab {

    public final List<EditorialSection>   sections;
    public final String                   name;
    public final String                   subtitle;
    public final String                   description;
    public final String                   label;
    public final boolean                  headless;
    public final EditorialTrackingInfo    analytics;

    /**
     * When headless is true, sections must be non-null because it is streamed. allMatch is true on
     * an empty list, so a headless tab with no sections passes.
     */
    public EditorialTab(ArrayList<EditorialSection> sections, String name, String subtitle, String description, String label, boolean headless, EditorialTrackingInfo editorialTrackingInfo) {
        if (headless) {
            CommonUtils.checkArgumentMessage(sections.stream().allMatch(editorialSection -> editorialSection.cardType
                    == EditorialCardType.STACKED_CARD_BUTTONS), "Headless Tab Mode is only available with `STACKED_CARD_BUTTONS`");
        }
        this.sections = sections;
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.label = label;
        this.headless = headless;
        this.analytics = editorialTrackingInfo;
    }


    /**
     * sections, label and name are compared with their own equals, so this tab's values must be
     * non-null. The other fields go through the null-safe Objects.equals.
     */
    @Override public boolean equals(Object obj) {
        return (this == obj
                || (obj != null
                && getClass() == obj.getClass()
                && sections.equals(((EditorialTab)obj).sections)
                && label.equals(((EditorialTab)obj).label)
                && name.equals(((EditorialTab)obj).name)
                && Objects.equals(subtitle, ((EditorialTab)obj).subtitle)
                && Objects.equals(description, ((EditorialTab)obj).description)
                && headless == ((EditorialTab)obj).headless
                && Objects.equals(analytics, ((EditorialTab)obj).analytics)));
    }

    /**
     * Hashes the same seven fields equals compares; Objects.hash accepts nulls.
     */
    @Override public int hashCode() {
        return Objects.hash(sections, name, subtitle, description, label, analytics, headless);
    }
}

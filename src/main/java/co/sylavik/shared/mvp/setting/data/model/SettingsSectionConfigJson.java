/*
 * Validates one settings tab as a non-empty list of sections, each holding a non-empty list of
 * items. Validation runs from the tab down into every section and every item, and it stops at the
 * first failure.
 */
package co.sylavik.shared.mvp.setting.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class SettingsSectionConfigJson implements Validatable {

    private List<Sections> sections;

    public List<Sections> getSections() {
        return sections;
    }

    @Override
    public void validate() throws RuntimeException {
        // The null check must come before isEmpty, which would otherwise throw on a null list.
        CommonUtils.checkNotNullMessage(sections, "sections should not be null");
        CommonUtils.checkArgumentMessage(!sections.isEmpty(), "sections should not be empty");
        sections.forEach(Validatable::validate);
    }

    /**
     * One group of setting items inside a tab.
     */
    public static class Sections implements Validatable {
        private List<SettingsSectionItemJson> items;

        public List<SettingsSectionItemJson> getItems() {
            return items;
        }

        @Override
        public void validate() throws RuntimeException {
            CommonUtils.checkNotNullMessage(items, "items should not be null");
            CommonUtils.checkArgumentMessage(!items.isEmpty(), "items should not be empty");
            // Each item applies its own type-specific URL rules, which are found in
            // SettingsSectionItemJson.validate.
            items.forEach(Validatable::validate);
        }
    }

}

/*
 * Top-level settings configuration with a general tab and a premium tab, each a
 * SettingsSectionConfigJson.
 */
package co.sylavik.shared.mvp.setting.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class SettingsConfigJson implements Validatable {

    private SettingsSectionConfigJson generalTab;

    private String id;

    private SettingsSectionConfigJson premiumTab;

    public SettingsSectionConfigJson getGeneralTab() {
        return generalTab;
    }

    public String getId() {
        return id;
    }

    public SettingsSectionConfigJson getPremiumTab() {
        return premiumTab;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(generalTab, " general tab should not be null");
        generalTab.validate();
        CommonUtils.checkNotNullMessage(premiumTab, " premium tab should not be null");
        premiumTab.validate();
    }
}

/*
 * Maps challenge ids to the super power choices set up for each, together with an id and a
 * feedback deep link. validate checks the id and the map, then validates each item in turn, and
 * each item validates its own super powers. One invalid super power in any entry therefore fails
 * the whole config.
 */
package co.sylavik.shared.data.superpower;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Map;

public class SuperPowerConfig implements Validatable {
    private String id;
    private String feedbackDeepLink;

    private Map<String, SuperPowerConfigItem> configMap;

    /**
     * Stores the caller's map itself, so later changes to that map show through getConfigMap.
     */
    public static SuperPowerConfig createInstance(String id, Map<String, SuperPowerConfigItem> configMap, String feedbackDeepLink) {
        SuperPowerConfig superPowerUserPreference = new SuperPowerConfig();

        superPowerUserPreference.id = id;
        superPowerUserPreference.configMap = configMap;
        superPowerUserPreference.feedbackDeepLink = feedbackDeepLink;

        return superPowerUserPreference;
    }

    public Map<String, SuperPowerConfigItem> getConfigMap() {
        return configMap;
    }

    public String getId() {
        return id;
    }

    public String getFeedbackDeepLink() {
        return feedbackDeepLink;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(id, "SuperPowerConfig id should not be null");
        CommonUtils.checkNotNullMessage(configMap, "ConfigMap should not be null");

        for (Map.Entry<String, SuperPowerConfigItem> entry :  configMap.entrySet()) {
            CommonUtils.checkNotNullMessage(entry.getKey(), "Found an empty challenge ID");
            // A null item would throw NullPointerException here, since validate is called on it
            // directly. feedbackDeepLink is never checked.
            entry.getValue().validate();
        }
    }
}

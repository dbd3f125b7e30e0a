/*
 * Reads the super power config under one remote config key and answers lookups from it. The base
 * ConfigProvider's get supplies the parsed value. Refresh nulls the cachedValue field inherited
 * from that base. Item lookups treat an entry whose super power list is empty as absent.
 */
package app.superpower;

import app.config4.ConfigProvider;

import co.sylavik.shared.data.superpower.SuperPowerConfig;
import co.sylavik.shared.data.superpower.SuperPowerConfigItem;

import java.util.Optional;

/**
 * Looks up super power config items by user tag, falling back to the "default" entry.
 */
public final class SuperPowerConfigRepository extends ConfigProvider<SuperPowerConfig> implements SuperPowerConfigProvider {

    @Override
    public Optional<SuperPowerConfigItem> getSuperPowerItem(String userTag) {
        Optional<SuperPowerConfig> superPowerConfig = get();
        if (!superPowerConfig.isPresent()) {
            return Optional.empty();

        }
        SuperPowerConfig config = superPowerConfig.get();
        SuperPowerConfigItem superPowerConfigItem = config.getConfigMap().get(userTag);
        // The default is tried only when the tag has no entry. An entry that exists for the tag is
        // kept even if its list is empty, and the check below then returns empty without trying
        // the default.
        if (superPowerConfigItem == null) {
            superPowerConfigItem = config.getConfigMap().get("default");
        }

        // For example, a tag with no entry plus a default entry holding two powers returns the
        // default item; a default entry holding no powers returns empty.
        if (superPowerConfigItem == null || superPowerConfigItem.getSuperPowerList().isEmpty()) {
            return Optional.empty();
        }
        return Optional.ofNullable(superPowerConfigItem);
    }

    @Override
    public synchronized Optional<String> getFeedbackDeepLink2() {
        Optional<SuperPowerConfig> superPowerConfig = get();
        if (!superPowerConfig.isPresent()) {
            return Optional.empty();

        }
        // A config without a feedback link gives an empty Optional rather than null.
        return Optional.ofNullable(superPowerConfig.get().getFeedbackDeepLink());
    }

    @Override
    public synchronized void refresh() {
        cachedValue = null;
    }

    @Override
    public Class<SuperPowerConfig> valueClass() {
        return SuperPowerConfig.class;
    }

    @Override
    public String configKey() {
        // The key passed to the base class for reading this config.
        return "config_super_power";
    }

    protected SuperPowerConfigRepository() {
        super(null, null);
    }

    public SuperPowerConfigRepository(app.config4.RemoteConfigStore remoteConfig, co.sylavik.shared.util.JsonConverter serializer) {
        super(remoteConfig, serializer);
    }
}

/*
 * Binds the remote-config key "config_premium_switches" to PremiumSwitchesConfig, handing that key
 * and target class to the ConfigProvider base, which is built with the remote-config store and
 * JSON converter.
 */
package app.config2;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;

import co.sylavik.shared.util.JsonConverter;

import co.sylavik.shared.mvp.profile.premiumswitches.data.PremiumSwitchesConfig;

import java.util.Random;

public final class PremiumSwitchesRepository extends ConfigProvider<PremiumSwitchesConfig> {
    public static final Random RANDOM = new Random();
    @Override // app.config4.ConfigProvider
    public final String configKey() {
        return "config_premium_switches";
    }

    @Override // app.config4.ConfigProvider
    public final Class<PremiumSwitchesConfig> valueClass() {
        return PremiumSwitchesConfig.class;
    }

    public PremiumSwitchesRepository(RemoteConfigStore remoteConfig, JsonConverter converter) {
        super(remoteConfig, converter);
    }
}

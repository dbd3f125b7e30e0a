/*
 * Typed config provider for the profile screen. The two overrides give the base ConfigProvider the
 * key config_profile and the class ProfileScreenConfig, and the constructor forwards the store and
 * the JSON converter unchanged.
 */
package profile2;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;
import co.sylavik.shared.util.JsonConverter;

import co.sylavik.shared.feature.profile.data.model.ProfileScreenConfig;

public final class ProfileScreenConfigProvider extends ConfigProvider<ProfileScreenConfig> {
    @Override
    public final Class<ProfileScreenConfig> valueClass() {
        return ProfileScreenConfig.class;
    }

    @Override
    public final String configKey() {
        return "config_profile";
    }

    public ProfileScreenConfigProvider(RemoteConfigStore remoteConfig, JsonConverter converter) {
        super(remoteConfig, converter);
    }
}

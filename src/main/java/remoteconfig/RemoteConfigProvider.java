package remoteconfig;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;

import co.sylavik.shared.feature.ritual.data.model.LaunchRitualConfigJson;
import co.sylavik.shared.util.JsonConverter;

import java.util.Optional;

/**
 * The launch ritual's look (titles, resource paths, colors) from remote config, empty while the
 * entry is missing or unparsable.
 */
public final class RemoteConfigProvider extends ConfigProvider<LaunchRitualConfigJson> {

    public RemoteConfigProvider(RemoteConfigStore remoteConfig, JsonConverter serializer) {
        super(remoteConfig, serializer);
    }

    @Override
    public final Class<LaunchRitualConfigJson> valueClass() {
        return LaunchRitualConfigJson.class;
    }

    @Override
    public final String configKey() {
        return "config_launch_ritual";
    }

    /** The current launch ritual config. */
    public final Optional<LaunchRitualConfigJson> getCurrent() {
        return get();
    }
}

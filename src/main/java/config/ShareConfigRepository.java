package config;

import app.config4.ConfigProvider;
import app.config4.RemoteConfigStore;

import co.sylavik.shared.config.share.model.ShareConfigs;
import co.sylavik.shared.util.JsonConverter;

import java.util.Optional;

import sharing.ShareFactory;

/**
 * Provides the share configs, parsed as ShareConfigs and read under the key "config_share"; empty
 * while the remote config holds none.
 */
public final class ShareConfigRepository extends ConfigProvider<ShareConfigs> implements ShareFactory {
    @Override
    public final String configKey() {
        return "config_share";
    }

    @Override
    public final Class<ShareConfigs> valueClass() {
        return ShareConfigs.class;
    }

    public ShareConfigRepository(RemoteConfigStore remoteConfig, JsonConverter converter) {
        super(remoteConfig, converter);
    }

    public final Optional<ShareConfigs> getShareConfigs() {
        return get();
    }

    @Override
    public final Optional<ShareConfigs> getConfig() {
        return get();
    }
}

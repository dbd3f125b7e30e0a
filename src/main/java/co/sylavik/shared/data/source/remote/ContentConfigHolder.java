/*
 * Bundles the storage, remote config, JSON converter and default config that ContentConfigProvider
 * reads, and exposes the provider's result as a Lazy in configCache. saveConfig writes a config
 * under the same storage key the provider checks first, so a saved config wins over remote config
 * on a later provider call.
 */
package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.JsonConverter;
import dagger.Lazy;
import co.sylavik.shared.util.ScopedProvider;

import app.config4.RemoteConfigStore;
import app.storage2.BaseStorage;

public final class ContentConfigHolder {
    public final BaseStorage storage;
    public final RemoteConfigStore preferences;
    public final JsonConverter jsonMapper;
    public final ContentConfig defaultConfig;
    public Lazy<ContentConfig> configCache;

    public ContentConfigHolder(
            BaseStorage storage,
            RemoteConfigStore preferences,
            JsonConverter jsonMapper,
            ContentConfig defaultConfig
    ) {
        this.storage = storage;
        this.preferences = preferences;
        this.jsonMapper = jsonMapper;
        this.defaultConfig = defaultConfig;
        // The provider receives this holder and reads all four final fields from it when it runs.
        this.configCache = ScopedProvider.asLazy(new ContentConfigProvider(this));
    }

    public void saveConfig(ContentConfig contentConfig) {
        try {
            String jsonString = jsonMapper.serialize(contentConfig, ContentConfig.class);
            storage.putString("key_content_config", jsonString);
        } catch (Exception e) {
            Ln.e("ContentConfigProvider", e, e.getMessage());
        }
    }
}

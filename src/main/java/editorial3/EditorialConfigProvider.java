/*
 * Loads editorial configs from remote config by journey and keeps each parsed one in a per-key
 * cache. When the store reports a fetch that needs recomputing, the cache is cleared. After that,
 * the next lookup for a key reads the store and parses the entry again. Each config is validated
 * once, at the moment it is first parsed and cached. Access to the cache is synchronized on the
 * instance.
 */
package editorial3;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.data.editorial.EditorialConfig;
import co.sylavik.shared.util.JsonConverter;

import app.config4.RemoteConfigStore;

import text.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Optional;

public final class EditorialConfigProvider implements RemoteConfigStore.ConfigListener {
    public final RemoteConfigStore remoteConfig;
    public final JsonConverter deserializer;
    public final EditorialValidator validator;

    public EditorialConfigProvider(
            RemoteConfigStore remoteConfig,
            JsonConverter deserializer, EditorialValidator validator
    ) {
        this.remoteConfig = remoteConfig;
        this.deserializer = deserializer;
        this.validator = validator;
        // Field initializers run before this body, so the cache already exists when the store can
        // start calling back.
        this.remoteConfig.registerListener(this);
    }

    public final HashMap<String, EditorialConfig> cache = new HashMap<>();

    @Override
    public void onConfigFetched(boolean shouldRecomputeConfig) {
        if (shouldRecomputeConfig) {
            synchronized (this) {
                // A fetch with the flag false keeps every cached config.
                cache.clear();
            }
        }
    }

    public synchronized Optional<EditorialConfig> getEditorialConfig(String journeyId) {
        final String configKey;
        // An empty or null journey id maps to the default key; "Morning" maps to "config_morning",
        // with Locale.ROOT keeping the lowercase the same on every device locale.
        if (StringUtils.isEmpty(journeyId)) {
            configKey = "config_editorial";
        } else {
            configKey = "config_" + journeyId.toLowerCase(Locale.ROOT);
        }
        Optional<EditorialConfig> o = Optional.ofNullable(cache.get(configKey));
        if (o.isPresent()) return o;

        String value = remoteConfig.getString(configKey);
        // A missing entry is not cached, so each later call asks the store again.
        if (StringUtils.isEmpty(value)) {
            Ln.i("EditorialConfigProvider", "Entry not available in RC: %s", configKey);
            return Optional.empty();
        }
        o = Optional.empty();

        // A parse failure is logged and yields an empty result without caching, so the next call
        // retries the parse.
        try {
            o = Optional.ofNullable((EditorialConfig) deserializer.deserialize(value, EditorialConfig.class));
        } catch (Exception e) {
            Ln.wtf("EditorialConfigProvider", e, "Config cannot be deserialized: %s", configKey);
        }

        // Only a successful parse is cached and validated; a cache hit returns before this point,
        // so validation runs once per key until the cache is cleared.
        o.ifPresent(cfg -> {
            cache.put(configKey, cfg);
            validator.validate(cfg);
        });
        return o;
    }
}

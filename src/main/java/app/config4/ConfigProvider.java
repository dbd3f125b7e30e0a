/*
 * Typed, cached access to one remote config entry. Subclasses name the key and the target class,
 * and get or getAsync reads the raw string and deserializes it with the JsonConverter. The
 * constructor registers the provider with the store, so an activated fetch clears the cache and
 * the next read parses the new value. Reads and the cache reset are synchronized on the provider.
 */
package app.config4;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.JsonConverter;

import tasks.Task;
import text.StringUtils;

import java.util.Optional;

public abstract class ConfigProvider<T> implements RemoteConfigStore.ConfigListener {

    public final RemoteConfigStore remoteConfig;
    public final JsonConverter serializer;
    /**
     * Null means nothing is cached. An empty parse is never stored, so it is retried on each read.
     */
    public T cachedValue = null;

    public ConfigProvider(final RemoteConfigStore remoteConfig,
                          final JsonConverter serializer) {
        this.remoteConfig = remoteConfig;
        this.serializer = serializer;
        this.remoteConfig.registerListener(this);
    }

    @Override
    public synchronized void onConfigFetched(final boolean activated) {
        // A fetch that was not activated leaves the cached value as it is.
        if (activated) {
            cachedValue = null;
        }
    }

    public abstract String configKey();

    public abstract Class<T> valueClass();

    /**
     * Both a deserialization error, which is logged, and a null result come back as an empty
     * Optional.
     */
    public Optional<T> parse(final String rawValue) {
        try {
            T scripting = (T) serializer.deserialize(rawValue, valueClass());
            return Optional.ofNullable(scripting);
        } catch (final Exception e) {
            Ln.wtf("BaseConfigProvider", e, "Config cannot be deserialized: %s", configKey());
            return Optional.empty();
        }
    }

    public synchronized Optional<T> get() {
        if (cachedValue != null) {
            return Optional.of(cachedValue);
        }
        String rawValue = remoteConfig.getString(configKey());
        if (StringUtils.isEmpty(rawValue)) {
            Ln.i("BaseConfigProvider", "Entry not available in RC: %s", configKey());
            return Optional.empty();
        }
        Optional<T> value = parse(rawValue);
        if (value.isPresent()) {
            this.cachedValue = value.get();
        }
        return value;
    }

    public synchronized Task<Optional<T>> getAsync() {
        if (cachedValue != null) {
            return Task.forResult(Optional.of(cachedValue));
        } else {
            String rawValue = remoteConfig.getString(configKey());
            if (StringUtils.isEmpty(rawValue)) {
                Ln.i("BaseConfigProvider", "Entry not available in RC: %s", configKey());
                return Task.forResult(Optional.empty());
            } else {
                // Parsing runs on a background thread outside the lock, and its result is not
                // written to cachedValue, so only get fills the cache.
                return Task.callInBackground(() -> parse(rawValue));
            }
        }
    }
}

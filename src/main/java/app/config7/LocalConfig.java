/*
 * Serves config values from a local ValueSource without any fetching. The async calls complete at
 * once with null, listener calls do nothing, and the fetch time and cache expiration return -1 and
 * 0, the values CompositeConfig skips over.
 */
package app.config7;

import app.config4.ValueSource;

import text.StringUtils;

import java.util.Set;

import tasks.Task;

public final class LocalConfig extends AbstractRemoteConfig {

    public final ValueSource store;

    public LocalConfig(ValueSource store) {
        this.store = store;
    }

    @Override
    public final long getLastFetchTime() {
        return -1L;
    }

    @Override
    public final long getCacheExpiration() {
        return 0;
    }

    @Override
    public final Task<Void> fetchAsync() {
        return Task.forResult(null);
    }

    @Override
    public final Task<Void> activateAsync() {
        return Task.forResult(null);
    }

    @Override
    public final String getString(String key) {
        return store.lookupValue(key);
    }

    @Override
    public final void addListener(ConfigListener listener) {
    }

    @Override
    public final void registerListener(ConfigListener listener) {
    }

    @Override
    public final Set<String> getKeysWithPrefix(String prefix) {
        return store.lookupKeys(prefix);
    }

    @Override
    public final void removeListener(ConfigListener listener) {
    }

    @Override
    public final Task<Void> clearAsync() {
        return Task.forResult(null);
    }

    @Override
    public final boolean hasKey(String key) {
        // A key whose looked-up value StringUtils.isNotEmpty rejects counts as absent, even if the
        // store holds it with an empty value.
        return StringUtils.isNotEmpty(getString(key));
    }
}

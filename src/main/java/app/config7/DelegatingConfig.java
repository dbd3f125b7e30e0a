/*
 * Forwards each store call to one wrapped store, so a subclass can override only the reads it
 * changes. getString(key, default), getStringWithRule and the typed getters are not forwarded:
 * they come from AbstractRemoteConfig and call this object's getString.
 */
package app.config7;

import app.config4.RemoteConfigStore;

import java.util.Set;

import tasks.Task;

public class DelegatingConfig extends AbstractRemoteConfig {

    public final RemoteConfigStore delegate;

    public DelegatingConfig(RemoteConfigStore delegate) {
        this.delegate = delegate;
    }

    @Override
    public final long getLastFetchTime() {
        return delegate.getLastFetchTime();
    }

    @Override
    public final long getCacheExpiration() {
        return delegate.getCacheExpiration();
    }

    @Override
    public final Task<Void> fetchAsync() {
        return delegate.fetchAsync();
    }

    @Override
    public final Task<Void> activateAsync() {
        return delegate.activateAsync();
    }

    @Override
    public final void addListener(ConfigListener listener) {
        delegate.addListener(listener);
    }

    @Override
    public final void registerListener(ConfigListener listener) {
        delegate.registerListener(listener);
    }

    @Override
    public final boolean containsKey(String key) {
        // Calls the delegate's containsKey rather than hasKey, so any rule the delegate applies
        // there, such as CompositeConfig skipping local sources, still holds.
        return delegate.containsKey(key);
    }

    @Override
    public final Set<String> getKeysWithPrefix(String prefix) {
        return delegate.getKeysWithPrefix(prefix);
    }

    @Override
    public final void removeListener(ConfigListener listener) {
        delegate.removeListener(listener);
    }

    @Override
    public final Task<Void> clearAsync() {
        return delegate.clearAsync();
    }

    /**
     * Left non-final, so a subclass override also changes every inherited getter built on it.
     */
    @Override
    public String getString(String key) {
        return delegate.getString(key);
    }

    @Override
    public final boolean hasKey(String key) {
        return delegate.hasKey(key);
    }

}

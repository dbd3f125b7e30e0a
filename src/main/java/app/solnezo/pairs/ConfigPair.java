package app.solnezo.pairs;

import app.keys.KeySource;

import remoteconfig.RemoteConfigProvider;

/**
 * Immutable holder pairing a data source with its cache.
 */
public final class ConfigPair {
    public final KeySource dataSource;
    public final RemoteConfigProvider cache;

    public ConfigPair(KeySource dataSource, RemoteConfigProvider cache) {
        this.dataSource = dataSource;
        this.cache = cache;
    }
}

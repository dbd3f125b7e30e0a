package app.solnezo.pairs;

import app.keys.DataSource;

import cache.Cache;

/**
 * Immutable holder pairing a data source with its cache.
 */
public final class ConfigPair {
    public final DataSource dataSource;
    public final Cache cache;

    public ConfigPair(DataSource dataSource, Cache cache) {
        this.dataSource = dataSource;
        this.cache = cache;
    }
}

/*
 * Holds a RitualConfigMapper and a RemoteConfigProvider together, as two final references with no
 * behavior of its own.
 */
package app.solnezo.pairs;

import app.challenge6.RitualConfigMapper;

import remoteconfig.RemoteConfigProvider;

public final class ConfigPair {
    public final RitualConfigMapper dataSource;
    public final RemoteConfigProvider cache;

    public ConfigPair(RitualConfigMapper dataSource, RemoteConfigProvider cache) {
        this.dataSource = dataSource;
        this.cache = cache;
    }
}

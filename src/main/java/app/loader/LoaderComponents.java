package app.loader;

import cache.ConfigCache;

import app.config.ConfigLoader;

import holdout.HoldoutRepository;

/**
 * Immutable holder passing a config loader, config cache and holdout repository together as one
 * argument.
 */
public final class LoaderComponents {
    public final ConfigLoader source;
    public final ConfigCache cache;
    public final HoldoutRepository converter;

    public LoaderComponents(ConfigLoader source, ConfigCache cache, HoldoutRepository converter) {
        this.source = source;
        this.cache = cache;
        this.converter = converter;
    }
}

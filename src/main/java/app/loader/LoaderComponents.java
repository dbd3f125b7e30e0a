/*
 * Holds a config loader, a holdout remote-config API and a holdout repository together as one set
 * of final references, assigned once in the constructor.
 */
package app.loader;

import app.holdout.HoldoutRemoteConfigApi;

import app.config.ConfigLoader;

import holdout.HoldoutRepository;

public final class LoaderComponents {
    public final ConfigLoader source;
    public final HoldoutRemoteConfigApi cache;
    public final HoldoutRepository converter;

    public LoaderComponents(ConfigLoader source, HoldoutRemoteConfigApi cache, HoldoutRepository converter) {
        this.source = source;
        this.cache = cache;
        this.converter = converter;
    }
}

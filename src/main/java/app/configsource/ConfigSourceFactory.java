package app.configsource;

import app.config4.RemoteConfigStore;
import app.config4.ValueSource;
import app.storage2.BaseStorage;

/**
 * The three layers a config value comes from: the bundled defaults, the fetched config and the
 * values set locally on this device.
 */
public final class ConfigSourceFactory {
    public final ValueSource defaults;
    public final RemoteConfigStore fetched;
    public final BaseStorage local;

    public ConfigSourceFactory(ValueSource defaults, RemoteConfigStore fetched, BaseStorage local) {
        this.defaults = defaults;
        this.fetched = fetched;
        this.local = local;
    }
}

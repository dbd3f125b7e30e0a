package app.configtools;

import app.configsource.ConfigSourceFactory;
import app.storage2.BaseStorage;

/**
 * The QA screen's remote config editor: the config storage it writes and the sources it reads.
 */
public final class RemoteConfigEditor {
    public final BaseStorage configStorage;
    public final ConfigSourceFactory sources;

    public RemoteConfigEditor(BaseStorage configStorage, ConfigSourceFactory sources) {
        this.configStorage = configStorage;
        this.sources = sources;
    }
}

package configparsing;

import app.config4.RemoteConfigStore;
import co.sylavik.shared.util.JsonConverter;

/**
 * Reads remote config values as JSON with the app's converter.
 */
public final class RemoteConfigParser {
    public final RemoteConfigStore configStore;
    public final JsonConverter jsonConverter;

    public RemoteConfigParser(RemoteConfigStore configStore, JsonConverter jsonConverter) {
        this.configStore = configStore;
        this.jsonConverter = jsonConverter;
    }
}

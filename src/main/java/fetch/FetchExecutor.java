package fetch;

import app.config.ConfigLoader;
import app.loader.MapLoader;

import java.util.Map;

import tasks.Task;

/**
 * Runs remote config fetches through a config loader, handing it the user properties unchanged.
 */
public final class FetchExecutor implements MapLoader {
    public final ConfigLoader client;

    public FetchExecutor(ConfigLoader client) {
        this.client = client;
    }

    @Override
    public Task<Map<String, String>> load(Map<String, String> userProperties) {
        return client.load(userProperties);
    }
}

package tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * The tracking clients of the app, one per instance name; a null name is the default instance.
 */
public final class TrackingClients {
    private static final Map<String, TrackingClient> INSTANCES = new HashMap<>();

    private TrackingClients() {
    }

    public static synchronized TrackingClient getInstance(String instanceName) {
        String key = instanceName == null || instanceName.isEmpty() ? "$default_instance" : instanceName;
        TrackingClient client = INSTANCES.get(key);
        if (client == null) {
            client = new TrackingClient(key);
            INSTANCES.put(key, client);
        }
        return client;
    }
}

package co.sylavik.shared.data.source.remote.model;

import java.util.Map;

/**
 * An analytics event the backend recorded for the user, to be logged on the device (parsed by
 * Gson). createdAt is in milliseconds since the epoch.
 */
public class BackendEventJson {
    private String id;
    private String name;
    private Map<String, Object> eventProperties;
    private long createdAt;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getEventProperties() {
        return eventProperties;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}

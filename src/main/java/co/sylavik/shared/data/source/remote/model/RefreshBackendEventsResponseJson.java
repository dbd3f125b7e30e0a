package co.sylavik.shared.data.source.remote.model;

import java.util.Collections;
import java.util.List;

/**
 * The backend events waiting for the device (parsed by Gson); none when the list is absent.
 */
public class RefreshBackendEventsResponseJson {
    private List<BackendEventJson> events;

    public List<BackendEventJson> getEvents() {
        return events != null ? events : Collections.emptyList();
    }
}

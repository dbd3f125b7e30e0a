package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.data.source.remote.model.RefreshBackendEventsResponseJson;

import events.NotificationEvent;
import tasks.Task;

/**
 * Backend event calls, each answered through a Task.
 */
public interface EventsApi {

    Task<RefreshBackendEventsResponseJson> getEvents();

    Task<NotificationEvent> deleteEvents(String eventId);
}

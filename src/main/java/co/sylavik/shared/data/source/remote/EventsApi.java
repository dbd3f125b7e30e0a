package co.sylavik.shared.data.source.remote;

import co.sylavik.shared.data.source.remote.model.RefreshBackendEventsResponseJson;

import events.NotificationEvent;
import tasks.Task2;

/**
 * Backend event calls, each answered through a Task2.
 */
public interface EventsApi {

    Task2<RefreshBackendEventsResponseJson> getEvents();

    Task2<NotificationEvent> deleteEvents(String eventId);
}

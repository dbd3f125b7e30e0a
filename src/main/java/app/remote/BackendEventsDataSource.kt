package app.remote

import events.NotificationEvent
import tasks.Task
import co.sylavik.app.data.source.remote.BackendEventsService
import co.sylavik.shared.data.source.remote.EventsApi
import co.sylavik.shared.data.source.remote.model.RefreshBackendEventsResponseJson

/**
 * Thin adapter that forwards each EventsApi call to the service; results are not wrapped in
 * withDefaultErrorHandling.
 */
class BackendEventsDataSource(
    private val backendEventsService: BackendEventsService
) : EventsApi {
    override fun deleteEvents(ids: String): Task<NotificationEvent> {
        return backendEventsService.deleteEvents(ids)
    }

    override fun getEvents(): Task<RefreshBackendEventsResponseJson> {
        return backendEventsService.getEvents()
    }
}

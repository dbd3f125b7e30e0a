package co.sylavik.app.data.source.remote;

import co.sylavik.shared.data.source.remote.model.RefreshBackendEventsResponseJson;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Query;

import auth.Authenticated;

import events.NotificationEvent;

import tasks.Task;

/**
 * Allow to access models representing an backend event.
 */
public interface BackendEventsService {

    /**
     * @return A task resolved with a {@link RefreshBackendEventsResponseJson}.
     */
    @GET("events")
    @Authenticated
    Task<RefreshBackendEventsResponseJson> getEvents();

    /**
     * ids goes out as one "ids" query parameter. Retrofit leaves the parameter out when ids is
     * null.
     */
    @DELETE("events")
    @Authenticated
    Task<NotificationEvent> deleteEvents(@Query("ids") String ids);

}

/*
 * Retrofit interface for the user activity notification feed. One GET fetches the notifications,
 * and three POSTs mark them as seen or read. Retrofit builds the implementation from these
 * annotations.
 */
package co.sylavik.app.ui.screen.notification.feed.network;

import auth.Authenticated;

import co.sylavik.shared.feature.notification.feed.data.model.NotificationMarkAsReadRequestJson;
import co.sylavik.shared.feature.notification.feed.data.model.NotificationsJson;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tasks.Task;

/**
 * Every endpoint requires authentication and returns a Task; the two mark-all calls send no body.
 */
public interface CyvoNiaBackendService {

    /**
     * The boolean argument is sent as the value of the USE_CACHED_VALUE request header.
     */
    @GET("users/activity")
    @Authenticated
    Task<NotificationsJson> getNotifications(@Header("USE_CACHED_VALUE") boolean forceNetworkCall);

    @POST("users/activity/markAllAsSeen")
    @Authenticated
    Task<Void> markAllAsSeen();

    /**
     * The request object is serialized into the POST body by the converter configured on the
     * Retrofit instance.
     */
    @POST("users/activity/markAsRead")
    @Authenticated
    Task<Void> markAsRead(@Body NotificationMarkAsReadRequestJson request);

    @POST("users/activity/markAllAsRead")
    @Authenticated
    Task<Void> markAllAsRead();

}

package co.sylavik.app.ui.screen.notification.feed.network;

import auth.Authenticated;

import co.sylavik.shared.feature.notification.feed.data.model.NotificationMarkAsReadRequestJson;
import co.sylavik.shared.feature.notification.feed.data.model.NotificationsJson;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import tasks.Task2;

/**
 * Every endpoint requires authentication and returns a Task2; the two mark-all calls send no body.
 */
public interface CyvoNiaBackendService {

    @GET("users/activity")
    @Authenticated
    Task2<NotificationsJson> getNotifications(@Header("USE_CACHED_VALUE") boolean forceNetworkCall);

    @POST("users/activity/markAllAsSeen")
    @Authenticated
    Task2<Void> markAllAsSeen();

    @POST("users/activity/markAsRead")
    @Authenticated
    Task2<Void> markAsRead(@Body NotificationMarkAsReadRequestJson request);

    @POST("users/activity/markAllAsRead")
    @Authenticated
    Task2<Void> markAllAsRead();

}

package co.sylavik.app.ui.screen.notification.feed.network;

import auth.Authenticated;

import co.sylavik.shared.feature.notification.feed.data.model.NotificationMarkAsReadRequestJson;
import co.sylavik.shared.feature.notification.feed.data.model.NotificationsJson;

import ni0.a_2;
import ni0.f_2;
import ni0.i_2;
import ni0.o_2;

import tasks.Task;

/**
 * Every endpoint requires authentication and returns a Task; the two mark-all calls send no body.
 */
public interface CyvoNiaBackendService {

    @f_2("users/activity")
    @Authenticated
    Task<NotificationsJson> getNotifications(@i_2("USE_CACHED_VALUE") boolean forceNetworkCall);

    @o_2("users/activity/markAllAsSeen")
    @Authenticated
    Task<Void> markAllAsSeen();

    @o_2("users/activity/markAsRead")
    @Authenticated
    Task<Void> markAsRead(@a_2 NotificationMarkAsReadRequestJson request);

    @o_2("users/activity/markAllAsRead")
    @Authenticated
    Task<Void> markAllAsRead();

}

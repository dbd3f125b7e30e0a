package notificationcache;

import co.sylavik.app.ui.screen.notification.feed.network.CyvoNiaBackendService;
import co.sylavik.shared.feature.notification.feed.data.model.NotificationMarkAsReadRequestJson;
import co.sylavik.shared.feature.notification.feed.data.model.NotificationsJson;

import java.util.ArrayList;
import java.util.List;

import tasks.Task;

/**
 * The user's activity feed on the server: reads it (from the HTTP cache when allowed) and marks
 * its notifications seen or read.
 */
public final class NotificationCache {
    public final CyvoNiaBackendService service;

    public NotificationCache(CyvoNiaBackendService service) {
        this.service = service;
    }

    /**
     * useCachedValue lets the HTTP layer answer with the cached response; false goes to the
     * server.
     */
    public final Task<NotificationsJson> fetchNotifications(boolean useCachedValue) {
        return service.getNotifications(useCachedValue);
    }

    public final Task<Void> markAllAsSeen() {
        return service.markAllAsSeen();
    }

    public final Task<Void> markAllAsRead() {
        return service.markAllAsRead();
    }

    /** One mark-as-read request per id; the task ends when all of them have. */
    public final Task<Void> markIdsRead(List<String> ids) {
        List<Task<Void>> requests = new ArrayList<>(ids.size());
        for (String id : ids) {
            requests.add(service.markAsRead(new NotificationMarkAsReadRequestJson(id)));
        }
        return Task.whenAll(requests);
    }
}

/*
 * Holds the notification state that the feed callbacks share: cache, mapper, storage, clock, the
 * ids cleared and the ids unread, plus two flags. CyvoNiaMapper reads clearedIds and
 * clearInProgress; NotificationRefreshCallback resets them and calls clearUnread.
 */
package app.notification.feed;

import java.util.HashSet;

import app.datetime.NowSource;
import notificationcache.NotificationCache;
import app.storage2.BaseStorage;
import app.today2.ValidationConsumer;

public final class CyvoNiaRepository {
    public final NotificationCache cache;
    public final NotificationMapper mapper;
    /**
     * Also serves as the lock for clearInProgress and refreshing in CyvoNiaMapper and
     * NotificationRefreshCallback.
     */
    public final HashSet<String> clearedIds = new HashSet<>();
    public final HashSet unreadIds = new HashSet<>();
    public final BaseStorage api;
    public final NowSource timeProvider;
    public boolean clearInProgress = false;
    public boolean refreshing = false;

    public CyvoNiaRepository(
            NotificationCache cache,
            NotificationMapper mapper,
            BaseStorage api,
            NowSource timeProvider
            ) {
        this.cache = cache;
        this.mapper = mapper;
        this.api = api;
        this.timeProvider = timeProvider;
    }

    public final void clearUnread() {
        synchronized (unreadIds) {
            // Each unread id goes to ValidationConsumer(4) while the unreadIds lock is held.
            unreadIds.stream().forEach(new ValidationConsumer(4));
        }
    }
}

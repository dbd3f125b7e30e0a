package app.tasks2;

import analytics.AnalyticsTracker;
import app.storage2.UserStorage;

/**
 * The value StateStoreProvider hands out: a fresh, stateless instance on each call.
 */
public final class LocalActionRepository {
    /** The user's storage and the tracker, when built with them (AppServiceProvider id 4). */
    public final UserStorage userStorage;
    public final AnalyticsTracker analyticsTracker;

    public LocalActionRepository() {
        this(null, null);
    }

    public LocalActionRepository(UserStorage userStorage, AnalyticsTracker analyticsTracker) {
        this.userStorage = userStorage;
        this.analyticsTracker = analyticsTracker;
    }
}

package dailycoaching;

import co.sylavik.shared.data.enums.DailyCoachingType;

import java.util.Set;

/**
 * State shared by the daily coaching syncs: one per-type sync handler for each coaching type,
 * the flag that lets only one sync run at a time (read and set under lock), and an optional
 * listener told when a forced sync refetches a week.
 */
public final class DailyCoachingSyncCoordinator {
    public final Object lock = new Object();
    public boolean syncInProgress = false;
    /** The per-type handlers (DailyCoachingTypeAwareSyncHandler), one for each coaching type. */
    public final Set<?> handlers;
    /** Null while no screen listens. */
    public Listener listener;

    public DailyCoachingSyncCoordinator(Set<?> handlers) {
        this.handlers = handlers;
    }

    public interface Listener {
        void onForceUpdate(int weekPosition, DailyCoachingType type);
    }
}

package dailycoaching;

import app.async.ContinuationDispatcher;
import app.datetime.NowSource;
import app.repository.DailyCoachingStore;
import app.repository.DailyCoachingSyncTask;
import co.sylavik.shared.data.enums.DailyCoachingType;
import co.sylavik.shared.data.source.remote.RemoteAssetDataSource;

import java.util.List;

import tasks.Task;

/**
 * Daily coaching sync of one coaching type: which week is current, whether a week still has to be
 * fetched, and the fetch of the following week.
 */
public final class DailyCoachingTypeAwareSyncHandler {
    public final DailyCoachingType type;
    public final DailyCoachingStorage storage;
    public final DailyCoachingStore store;
    public final RemoteAssetDataSource remoteSource;
    public final NowSource clock;

    public DailyCoachingTypeAwareSyncHandler(DailyCoachingType type, DailyCoachingStorage storage,
            DailyCoachingStore store, RemoteAssetDataSource remoteSource, NowSource clock) {
        this.type = type;
        this.storage = storage;
        this.store = store;
        this.remoteSource = remoteSource;
        this.clock = clock;
    }

    public int getCurrentWeekPosition() {
        return storage.preferences.getInt(DailyCoachingStorage.typedKey("daily_coaching_current_week_position", type), 1);
    }

    /** A week is fetched while no coaching of this type is stored for it. */
    public boolean shouldSync(int weekPosition) {
        return store.listByOwnerAndType(weekPosition, type).isEmpty();
    }

    /** Fetches the week after the current one, stores it and records it as the next position. */
    public Task loadNextWeek() {
        int nextWeek = getCurrentWeekPosition() + 1;
        return remoteSource.remoteApi.getDailyCoaching(remoteSource.appInfo.getLanguageTag(), nextWeek)
                .onSuccess(new ContinuationDispatcher(8, remoteSource, type))
                .onSuccessTask(task -> {
                    storage.preferences.putInt(DailyCoachingStorage.typedKey("daily_coaching_next_week_position", type), nextWeek);
                    return Task.call(new DailyCoachingSyncTask(store, nextWeek, type, (List) task.getResult(), false), Task.BACKGROUND_EXECUTOR, null);
                });
    }
}

/*
 * Runs coaching content syncs for each type-aware handler held by a shared
 * DailyCoachingSyncCoordinator. Initial, first-daily and subsequent syncs all go through
 * syncWithMode with CONSIDER_UPDATE_TIME, while syncNow uses FORCE_UPDATE. The coordinator's lock
 * and syncInProgress flag make a second request return at once while one is running. For each
 * handler, syncWithMode may first roll the week position forward, then fetches either the current
 * week or the next week. It joins all fetches before SyncCompletion runs.
 */
package app.coaching3;

import sync.SyncMode;

import callbacks.SyncCompletion;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.RemoteAssetDataSource;

import dailycoaching.DailyCoachingStorage;
import dailycoaching.DailyCoachingSyncCoordinator;
import dailycoaching.DailyCoachingTypeAwareSyncHandler;
import dailycoaching.SyncResultContinuation;

import app.async.ContinuationDispatcher;
import app.repository.DailyCoachingStore;
import app.sound.SoundTask;

import app.coaching4.DailyCoachingFunction;

import lambdas.HandlerContinuation;

import java.util.ArrayList;
import java.util.Iterator;

import events.NotificationEvent;

import org.joda.time.DateTime;

import tasks.Task;

import org.joda.time.Days;

public final class DailyCoachingSyncHandler extends sync.SyncUseCase {
    /**
     * Shared coordinator: its lock guards syncInProgress, and it supplies the handler list and the
     * optional listener read on each sync.
     */
    public final DailyCoachingSyncCoordinator state;

    public DailyCoachingSyncHandler(DailyCoachingSyncCoordinator state) {
        this.state = state;
    }

    @Override
    public final Task<NotificationEvent> firstDailySync2() {
        return initialSync2();
    }

    @Override
    public final String getContentId() {
        return "coaching";
    }

    @Override
    public final int getSyncOrder() {
        return 1;
    }

    @Override
    public final Task<NotificationEvent> initialSync2() {
        return syncWithMode(SyncMode.CONSIDER_UPDATE_TIME);
    }

    @Override
    public final Task<NotificationEvent> syncWithMode(SyncMode syncMode) {
        // Every mode other than FORCE_UPDATE takes the path that asks shouldSync first.
        boolean isForceUpdate = syncMode == SyncMode.FORCE_UPDATE;
        DailyCoachingSyncCoordinator state = this.state;
        // The check and the set happen under one lock so two callers cannot both start, and a
        // skipped request still returns a successful void task.
        synchronized (state.lock) {
            if (state.syncInProgress) {
                Ln.d("DailyCoachingSyncHandler", "Skipping sync request, another one already in progress!");
                Task skippedSync = Task.forResult(null);
                return skippedSync.makeVoid();
            }
            state.syncInProgress = true;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = state.handlers.iterator();
        while (it.hasNext()) {
            DailyCoachingTypeAwareSyncHandler typeAwareSyncHandler = (DailyCoachingTypeAwareSyncHandler) it.next();
            DailyCoachingSyncCoordinator.Listener listener = state.listener;
            Task dailyCoaching;
            Task syncWithRemoteData;
            // Keys are built per coaching type, so each handler keeps its own week start date,
            // current position and next position.
            DateTime weekStartDate = typeAwareSyncHandler.storage.preferences.getDateTime(DailyCoachingStorage.typedKey("daily_coaching_week_start_date", typeAwareSyncHandler.type));
            // On the first sync for a type, now is only recorded as the week start, so no
            // roll-over happens on that run.
            if (weekStartDate == null) {
                DateTime now = typeAwareSyncHandler.clock.now();
                typeAwareSyncHandler.storage.preferences.putDateTime(DailyCoachingStorage.typedKey("daily_coaching_week_start_date", typeAwareSyncHandler.type), now);
            } else if (Days.daysBetween(weekStartDate, typeAwareSyncHandler.clock.now()).getDays() >= 7) {
                // A week has passed: switch to the stored next week position
                if (typeAwareSyncHandler.storage.preferences.getInt(DailyCoachingStorage.typedKey("daily_coaching_next_week_position", typeAwareSyncHandler.type), 1) != typeAwareSyncHandler.getCurrentWeekPosition()) {
                    // Roll-over deletes the current week's stored content, promotes the stored
                    // next position (default 1) to current and restarts the seven-day window.
                    // Days.daysBetween counts whole days, so six days and 23 hours gives 6 and no
                    // switch. If next equals current, nothing changes, including the start date,
                    // so the check repeats on later syncs.
                    typeAwareSyncHandler.store.deleteAndNotify(typeAwareSyncHandler.getCurrentWeekPosition(), typeAwareSyncHandler.type);
                    int i = typeAwareSyncHandler.storage.preferences.getInt(DailyCoachingStorage.typedKey("daily_coaching_next_week_position", typeAwareSyncHandler.type), 1);
                    typeAwareSyncHandler.storage.preferences.putInt(DailyCoachingStorage.typedKey("daily_coaching_current_week_position", typeAwareSyncHandler.type), i);
                    DateTime now = typeAwareSyncHandler.clock.now();
                    typeAwareSyncHandler.storage.preferences.putDateTime(DailyCoachingStorage.typedKey("daily_coaching_week_start_date", typeAwareSyncHandler.type), now);
                    Ln.d("DailyCoachingTypeAwareSyncHandler", "Switched daily coaching to next week: %d, type: %s", new Object[]{Integer.valueOf(typeAwareSyncHandler.getCurrentWeekPosition()), typeAwareSyncHandler.type.name()});
                }
            }
            // This is read after the possible roll-over, so the fetch uses the new position.
            int currentWeek = typeAwareSyncHandler.getCurrentWeekPosition();
            // A forced update fetches the current week even when shouldSync says it is not due,
            // and it notifies the listener first if one is set.
            if (isForceUpdate || typeAwareSyncHandler.shouldSync(currentWeek)) {
                if (isForceUpdate && listener != null) {
                    listener.onForceUpdate(currentWeek, typeAwareSyncHandler.type);
                }
                DailyCoachingStore repository = typeAwareSyncHandler.store;
                RemoteAssetDataSource remoteDataSource = typeAwareSyncHandler.remoteSource;
                // The request is keyed by the language tag from appInfo and the week position, and
                // each later step of the chain receives the coaching type.
                String userId = remoteDataSource.appInfo.getLanguageTag();
                dailyCoaching = remoteDataSource.remoteApi.getDailyCoaching(userId, currentWeek)
                        .onSuccess(new ContinuationDispatcher(8, remoteDataSource, typeAwareSyncHandler.type))
                        .then(new SoundTask(repository, isForceUpdate, currentWeek, typeAwareSyncHandler.type))
                        .continueWithTask(new SyncResultContinuation(typeAwareSyncHandler, currentWeek, listener));
            } else {
                // The current week needs no sync, so look at the next week instead
                int nextWeek = typeAwareSyncHandler.getCurrentWeekPosition();
                // The target week is current + 1 when the stored next equals current, otherwise it
                // is the stored next. With current 3 and next 3 the target is 4; with current 3
                // and next 5 it is 5.
                int nextWeekPosition = typeAwareSyncHandler.storage.preferences.getInt(DailyCoachingStorage.typedKey("daily_coaching_next_week_position", typeAwareSyncHandler.type), 1);
                if (nextWeek == nextWeekPosition) {
                    nextWeek++;
                } else {
                    nextWeek = nextWeekPosition;
                }
                if (typeAwareSyncHandler.shouldSync(nextWeek)) {
                    // continueWith hands the chain's result to the prefetch function even if an
                    // earlier step failed, in which case that result is null.
                    DailyCoachingFunction prefetch = new DailyCoachingFunction(nextWeek, 2, typeAwareSyncHandler);
                    RemoteAssetDataSource remoteDataSource = typeAwareSyncHandler.remoteSource;
                    String userId = remoteDataSource.appInfo.getLanguageTag();
                    syncWithRemoteData = remoteDataSource.remoteApi.getDailyCoaching(userId, nextWeek)
                            .onSuccess(new ContinuationDispatcher(8, remoteDataSource, typeAwareSyncHandler.type))
                            .continueWith((tasks.Continuation) completed -> prefetch.apply(completed.getResult()));
                } else {
                    // A target week that needs no sync is stored as the next position, so later
                    // syncs aim at it directly. For example, current 3, next 3 and week 4 not due
                    // stores 4.
                    if (nextWeekPosition != nextWeek) {
                        typeAwareSyncHandler.storage.preferences.putInt(DailyCoachingStorage.typedKey("daily_coaching_next_week_position", typeAwareSyncHandler.type), nextWeek);
                    }
                    syncWithRemoteData = Task.forResult(null);
                }
                // HandlerContinuation runs only if the prefetch or the empty task succeeded.
                dailyCoaching = syncWithRemoteData.onSuccessTask(new HandlerContinuation(20, typeAwareSyncHandler, listener));
            }
            arrayList.add(dailyCoaching);
        }
        // whenAll waits for every handler's chain, and with no handlers it completes at once.
        return Task.whenAll(arrayList)
                .continueWithTask((tasks.Continuation) completed -> {
                    // The flag is cleared here only on failure or cancellation. A successful run
                    // leaves it set and goes on to SyncCompletion with the coordinator.
                    if (completed.isFaulted() || completed.isCancelled()) {
                        synchronized (state.lock) {
                            state.syncInProgress = false;
                        }
                    }
                    return completed;
                })
                .onSuccessTask(new SyncCompletion(state, 4)).makeVoid();
    }

    @Override
    public final Task<NotificationEvent> sync() {
        // Performs no fetch and reports NotificationEvent.INSTANCE immediately.
        return Task.forResult(NotificationEvent.INSTANCE);
    }

    @Override
    public final Task<NotificationEvent> syncNow() {
        return syncWithMode(SyncMode.FORCE_UPDATE);
    }

    @Override
    public final Task<NotificationEvent> subsequentDailySync2() {
        return initialSync2();
    }

    @Override
    public final boolean isDailySyncRequired() {
        return true;
    }

    @Override
    public final boolean isInitialSyncRequired() {
        return true;
    }

    @Override
    public final boolean isOnboardingRequired() {
        return false;
    }

    @Override
    public final boolean isSubsequentSyncEnabled() {
        return true;
    }
}

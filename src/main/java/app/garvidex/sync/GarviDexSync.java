/*
 * Drives the GarviDex content sync: it fetches series records from the remote API for the language
 * tag held in the RefPair, then hands the results to follow-up steps that receive this object and
 * the sync mode. The series mapper supplies the stored timestamp that decides between a full and
 * an incremental fetch. syncEntries is the per-series path, querying entries by one series
 * objectId. The boolean overrides declare that daily, onboarding and initial syncs apply while
 * subsequent syncs do not.
 */
package app.garvidex.sync;

import sync.SyncListeners;
import sync.SyncMode;
import sync.SyncUseCase;

import co.sylavik.shared.feature.sync.content.entities.garvidex.data.GarviDexJson;

import onboarding3.TaskDispatcher2;

import app.agenda.MultiActionHandler;

import app.callbacks4.ActionHandler;

import app.repository.CoachingItemRepository;
import app.repository.GarviDexRepository;

import app.solnezo.refs.RefPair;

import app.sync.remote.RemoteContentApi;

import loaders.CircleLoader;

import feed.member.FeedActionHandler;

import events.NotificationEvent;

import tasks.Task;
import tasks.Continuation;

public final class GarviDexSync extends SyncUseCase {
    public final GarviDexMapper sync;
    public final GarviDexEntryMapper entryMapper;
    /**
     * Holds both the locale source, read for its language tag, and the RemoteContentApi used for
     * every fetch.
     */
    public final RefPair dataSource;
    public final SyncListeners scheduler;
    public final GarviDexRepository repository;
    public final CoachingItemRepository cache;

    public GarviDexSync(GarviDexMapper garviDexMapper, GarviDexEntryMapper garviDexEntryMapper, RefPair refPair, SyncListeners syncListeners, GarviDexRepository garviDexRepository, CoachingItemRepository coachingItemRepository) {
        this.sync = garviDexMapper;
        this.entryMapper = garviDexEntryMapper;
        this.dataSource = refPair;
        this.scheduler = syncListeners;
        this.repository = garviDexRepository;
        this.cache = coachingItemRepository;
    }

    /**
     * The language tag is read on every call rather than cached. Fetched entries go through
     * FeedActionHandler(29) and are then mapped by TaskDispatcher2, which also receives the
     * original series JSON and the mode.
     */
    public final Task<NotificationEvent> syncEntries(GarviDexJson garviDexJson, SyncMode syncMode) {
        String objectId = garviDexJson.getObjectId();
        RefPair refPair = this.dataSource;
        String source = refPair.source.getLanguageTag();
        return refPair.dataSource.getGarviDexEntriesByGarviDex(source, objectId).then(new FeedActionHandler(29)).map(new TaskDispatcher2(17, this, garviDexJson, syncMode));
    }

    @Override
    public final String getContentId() {
        // This is the same key that GarviDexMapper passes to isFirstDailySync.
        return "garviDex";
    }

    @Override
    public final int getSyncOrder() {
        return 2;
    }

    @Override
    public final Task<NotificationEvent> sync() {
        return syncWithMode(SyncMode.CONSIDER_UPDATE_TIME);
    }

    @Override
    public final Task<NotificationEvent> syncWithMode(SyncMode mode) {
        // The timestamp is read from the series mapper, not the entry mapper.
        long syncTimestamp = this.sync.getSyncTimestamp(mode);
        RefPair refPair = this.dataSource;
        String source = refPair.source.getLanguageTag();
        RemoteContentApi remoteContentApi = refPair.dataSource;
        // A timestamp of -1 means none is stored, so the full list is fetched. Otherwise the query
        // starts one past the stored value. The final step runs on Task.UI_THREAD_EXECUTOR.
        return (syncTimestamp != -1L ? remoteContentApi.getGarviDex(source, syncTimestamp + 1L) : remoteContentApi.getGarviDex(source)).onSuccess((Continuation) completed -> new ActionHandler(6).mapResult(completed.getResult())).onSuccessTask((Continuation) completed -> (Task) new MultiActionHandler(12, this, mode).apply(completed.getResult()), Task.UI_THREAD_EXECUTOR);
    }

    @Override
    public final Task<NotificationEvent> syncNow() {
        // Identical to sync(); both pass CONSIDER_UPDATE_TIME.
        return syncWithMode(SyncMode.CONSIDER_UPDATE_TIME);
    }

    @Override
    public final Task<NotificationEvent> onboardingSync2() {
        // Wraps the CircleLoader in Task.call, so the returned task completes with whatever that
        // loader produces.
        return Task.call(new CircleLoader(this, 13));
    }

    @Override
    public final boolean isSubsequentSyncEnabled() {
        return false;
    }

    @Override
    public final boolean isDailySyncRequired() {
        return true;
    }

    @Override
    public final boolean isOnboardingRequired() {
        return true;
    }

    @Override
    public final boolean isInitialSyncRequired() {
        // Not optional: the initial sync must run.
        return true;
    }
}

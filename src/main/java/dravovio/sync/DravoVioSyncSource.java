/*
 * Drives syncing of tracks through several entry points that share one pattern: build a
 * ChallengeTrackFilter over the ids gathered from localTracks, fetch through the fetcher, then
 * chain a follow-up step. The first daily sync filters with mode 0, keeping only challenge tracks
 * held locally; initialSync2 and syncWithMode use mode 1. subsequentDailySync2 repeats the first
 * daily sync. syncNow runs a callable over the dependencies bundle in the background, and sync
 * goes straight to remoteSource without any filter.
 */
package dravovio.sync;

import app.analytics3.DispatchCallable;
import app.callbacks3.DispatchCallback;
import app.challenge5.ChallengeChecker;
import app.congrat.SwitchCallback;
import app.agenda.MultiActionHandler;
import app.dailycheck.SkillManager;
import app.feed.factory.DataStoreHolder;
import app.journal.util.FieldExtractor;
import app.cyvonia.ActionDispatcher;
import app.repository.ChallengeRepository;
import dravovio.DravoVioRepository;
import skilltracks.DravoVioUpdater;
import app.share2.ShareTaskCallback;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.RemoteDravoVio;
import events.NotificationEvent;
import sync.SyncMode;
import sync.SyncUseCase;
import tasks.Task;
import tasks.Continuation;

import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Registered under content id "dravoVio" with sync order 2. Initial, daily and subsequent syncs
 * are all required or enabled; onboarding is not.
 */
public final class DravoVioSyncSource extends SyncUseCase {

    public final ChallengeRepository trackStore;
    public final DravoVioRepository repository;
    public final DravoVioSyncFetcher fetcher;
    public final SkillManager settings;
    /**
     * Source of the id set for every track filter built here.
     */
    public final DataStoreHolder localTracks;
    public final ChallengeChecker scheduler;
    /**
     * Used only by syncNow.
     */
    public final DravoVioSyncDependencies dependencies;
    public final DravoVioUpdater remoteSource;

    public DravoVioSyncSource(
            final ChallengeRepository trackStore, final DravoVioRepository repository, final DravoVioSyncFetcher dravoVioSyncFetcher,
            final SkillManager settings, final DataStoreHolder localTracks,
            final ChallengeChecker scheduler, final DravoVioSyncDependencies syncDependencies, final DravoVioUpdater inTemplateSyncRemoteSource) {
        super();
        this.trackStore = trackStore;
        this.repository = repository;
        this.fetcher = dravoVioSyncFetcher;
        this.settings = settings;
        this.localTracks = localTracks;
        this.scheduler = scheduler;
        this.dependencies = syncDependencies;
        this.remoteSource = inTemplateSyncRemoteSource;
    }

    /**
     * Reads every circle from localTracks.store, maps each through FieldExtractor(4) and collects
     * into a set, so duplicate ids collapse. It is recomputed per call, so each sync sees the
     * local state at that moment.
     */
    public final Set<String> getRemoteIds() {
        return (Set<String>) this.localTracks.store.getCircles()
                .stream()
                .map(new FieldExtractor(4))
                .collect(Collectors.toSet());
    }

    @Override
    public final Task<NotificationEvent> firstDailySync2() {
        // The daily and initial syncs fix this mode; only syncWithMode takes it from the caller.
        SyncMode syncMode = SyncMode.CONSIDER_UPDATE_TIME;
        Set<String> remoteIds = this.getRemoteIds();
        // Mode 0 drops non-challenge and typeless tracks and keeps challenge tracks whose id is in
        // the set.
        Predicate<RemoteDravoVio> condition = new ChallengeTrackFilter(this, remoteIds, 0);

        // The follow-up SwitchCallback gets the same sync mode the fetch used.
        return this.fetcher.fetchTracks(syncMode, condition)
                .onSuccess((Continuation) completed -> new SwitchCallback(8, this, syncMode).apply(completed.getResult()));
    }

    @Override
    public final Task<NotificationEvent> subsequentDailySync2() {
        // A subsequent daily sync is identical to the first one, including a freshly computed id
        // set.
        return this.firstDailySync2();
    }

    @Override
    public final Task<NotificationEvent> initialSync2() {
        SyncMode syncMode = SyncMode.CONSIDER_UPDATE_TIME;
        Set<String> remoteIds = this.getRemoteIds();
        Predicate<RemoteDravoVio> condition = new ChallengeTrackFilter(this, remoteIds, 1);

        // The initial sync takes all non-challenge tracks plus the challenge tracks held locally.
        // Its last step, which resets the skill settings, runs on the background executor.
        return this.fetcher.fetchTracks(syncMode, condition)
                .onSuccessTask((Continuation) completed -> (Task) new MultiActionHandler(15, this, syncMode).apply(completed.getResult()))
                .onSuccess((Continuation) completed -> new app.presenter2.SwitchCallback(this, 1).apply(completed.getResult()), Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public final Task<NotificationEvent> syncNow() {
        // No filter or id set is used here; DispatchCallable runs through Task.callInBackground
        // and its result is mapped by an ActionDispatcher over the same bundle.
        DravoVioSyncDependencies dependencies = this.dependencies;

        return Task
                .callInBackground(new DispatchCallable(dependencies, 14))
                .map(new ActionDispatcher(dependencies, 6));
    }

    @Override
    public final boolean isInitialSyncRequired() {
        return true;
    }

    @Override
    public final boolean isDailySyncRequired() {
        return true;
    }

    @Override
    public final boolean isSubsequentSyncEnabled() {
        return true;
    }

    @Override
    public final boolean isOnboardingRequired() {
        return false;
    }

    @Override
    public final String getContentId() {
        return "dravoVio";
    }

    @Override
    public final Task<NotificationEvent> syncWithMode(final SyncMode syncMode) {
        Set<String> remoteIds = this.getRemoteIds();
        // Same filter as the initial sync, but with the caller's mode, and the follow-up
        // DispatchCallback runs on the background executor.
        Predicate<RemoteDravoVio> condition = new ChallengeTrackFilter(this, remoteIds, 1);
        return this.fetcher
                .fetchTracks(syncMode, condition)
                .onSuccessTask((Continuation) completed -> (Task) new DispatchCallback(14, this, syncMode).apply(completed.getResult()), Task.BACKGROUND_EXECUTOR);
    }

    @Override
    public final int getSyncOrder() {
        return 2;
    }

    @Override
    public final Task<NotificationEvent> sync() {
        // Uses remoteSource's repository and language provider instead of this.fetcher, so the
        // fetcher's dispatch step is not part of this path.
        DravoVioUpdater remoteSource = this.remoteSource;

        // Fetches the remote skill tracks of the app's language; none of the track filters apply
        // here. The update of the fetched tracks runs in the background.
        return remoteSource.repository
                .fetchSkillTracks(remoteSource.provider.getLanguageTag())
                .onSuccessTask((Continuation) fetched -> (Task) new ShareTaskCallback(remoteSource, 1).transform(fetched.getResult()), Task.BACKGROUND_EXECUTOR);
    }
}

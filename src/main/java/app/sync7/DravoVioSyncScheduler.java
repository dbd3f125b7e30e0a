/*
 * Schedules sync work. One method enqueues a per-id sync operation on the operation queue. The
 * other runs a minor version check once onboarding is at least two days old, chaining the version
 * API, the metadata syncer and a final ShareTaskCallback on one task. scheduleFullDravoVioSync2
 * reads only operationEngine, and checkMinorVersion reads only versionStore and versionTracker.
 */
package app.sync7;

import app.dailycheck.SkillManager;
import app.share2.ShareTaskCallback;
import app.storage2.BooleanProperty;
import app.storage2.StringProperty;
import app.language.DaysSinceOnboarding;
import app.sync6.MetadataSyncer;
import app.sync6.SyncFlags;
import app.sync.remote.SyncComponents;
import app.agenda.MultiActionHandler;
import app.cyvonia.ActionDispatcher;

import text.StringUtils;

import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.SkillSyncOperation;
import co.sylavik.shared.util.RuntimeAssert;

import sync.SyncUseCases;

import tasks.Continuation;
import tasks.Task;

public final class DravoVioSyncScheduler {

    public final OperationQueue operationEngine;
    public final BooleanProperty dravoVioRepository;
    public final StringProperty syncService;
    public final SyncUseCases contentRepository;
    public final DaysSinceOnboarding versionStore;
    public final SyncFlags progressStore;
    public final MetadataSyncer versionTracker;
    public final SkillManager superPowerStore;
    public final SyncConfig syncConfig;

    /**
     * Each argument is stored under a different field name (userStorage becomes
     * dravoVioRepository, classifier becomes syncService, schedulerConfig becomes versionStore,
     * and so on), so match fields to arguments by assignment, not by name.
     */
    public DravoVioSyncScheduler(OperationQueue operationEngine, BooleanProperty userStorage, StringProperty classifier, SyncUseCases resolver, DaysSinceOnboarding schedulerConfig, SyncFlags prefManager, MetadataSyncer versionProvider, SkillManager dravoVioEngine, SyncConfig syncConfig) {
        this.operationEngine = operationEngine;
        this.dravoVioRepository = userStorage;
        this.syncService = classifier;
        this.contentRepository = resolver;
        this.versionStore = schedulerConfig;
        this.progressStore = prefManager;
        this.versionTracker = versionProvider;
        this.superPowerStore = dravoVioEngine;
        this.syncConfig = syncConfig;
    }

    /**
     * Schedule a sync job for a skill tracks.
     */
    public void scheduleFullDravoVioSync2(String dravoVioId) {
        // An empty id is treated as a programming error: crashInDebug is called, and if it
        // returns, nothing is enqueued.
        if (StringUtils.isEmpty(dravoVioId)) {
            RuntimeAssert.crashInDebug("Called scheduleFullDravoVioSync() without dravoVioId");
            return;
        }

        // Each call enqueues a fresh operation; nothing here checks whether the same id is already
        // queued.
        SkillSyncOperation operation = new SkillSyncOperation(dravoVioId);
        operationEngine.enqueue(operation);
    }

    /**
     * Checks the minor version once at least two days have passed since onboarding.
     */
    public Task<Boolean> checkMinorVersion() {
        // On days 0 and 1 the result is an already completed false task, and the version API is
        // never touched.
        if (versionStore.getDaysSinceOnboarding() < 2) {
            return Task.forResult(false);
        }

        MetadataSyncer metadataSyncer = versionTracker;
        // The user's language tag keys the minor version request and is passed on to the version
        // step.
        String key = metadataSyncer.userSession.getLanguageTag();
        // The same SyncComponents instance serves both the version fetch and the version step.
        SyncComponents versionRepository = metadataSyncer.metadataApi;
        // The steps run in order: fetch the minor version, then the version step (the content
        // URL for it), then the metadata step (whether that URL differs from the last synced
        // one), then the final callback.
        return versionRepository.versionApi.getMinorVersion(key)
                .onSuccess((Continuation) completed -> new MultiActionHandler(10, versionRepository, key).apply(completed.getResult()))
                .onSuccess((Continuation) completed -> new ActionDispatcher(metadataSyncer, 8).produceResult(completed.getResult()))
                .doOnSuccess(new ShareTaskCallback(this, 3));
    }
}

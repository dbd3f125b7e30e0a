/*
 * Runs one daily content sync for a single contentId as a queued operation with SYNC priority.
 * call() looks up the contentId in the injected SyncUseCases to get a SyncUseCase. It then reads a
 * per-content boolean from the SyncFlags cached storage. When that flag is unset, or
 * forceFirstSync is true, the first-daily path runs; otherwise the subsequent path runs. The three
 * transient collaborators must be injected through the setters before call(). Only failures
 * accepted by ApiException.a are rerun, up to the limit of ten.
 */
package co.sylavik.shared.operation;

import app.sync.notify.NewContentNotifier;
import app.sync6.SyncFlags;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;
import sync.SyncUseCase;
import sync.SyncUseCases;

import java.util.Objects;

public class DailySyncOperation extends Operation {

    private static final String TAG = "DailySyncOperation";
    private static final int DAILY_SYNC_RETRY_LIMIT = 10;
    /**
     * Serialized with the operation, unlike the transient collaborators below. It stays null only
     * when the no-argument constructor is used, and call() then logs and returns.
     */
    private String contentId;
    // When set, the First Daily Sync runs even if it has already been completed for this content.
    private boolean forceFirstSync;

    private transient SyncUseCases syncUseCaseCollectionProvider;
    private transient NewContentNotifier newContentListener;
    private transient SyncFlags syncMetadataStorage;

    /**
     * Leaves contentId null and forceFirstSync false, so call() on such an instance logs and ends
     * without syncing.
     */
    public DailySyncOperation() {
    }

    /**
     * Create an operation for a daily (or more :)) update by contentId
     */
    public DailySyncOperation(String contentId) {
        // The assertion flags an empty or null contentId at construction. call() checks it again,
        // so an instance built without it is still rejected there.
        RuntimeAssert.assertFalse(StringUtils.isEmpty(contentId), "DailySyncOperation called with empty contentId");
        this.contentId = contentId;
        this.forceFirstSync = false;
    }

    /**
     * Create an operation for a daily (or more :)) update by contentId
     * @param forceFirstSync the First Daily Sync will always be triggered even if it has already happened.
     */
    public DailySyncOperation(String contentId, boolean forceFirstSync) {
        RuntimeAssert.assertFalse(StringUtils.isEmpty(contentId), "DailySyncOperation called with empty contentId");
        this.contentId = contentId;
        this.forceFirstSync = forceFirstSync;
    }

    /**
     * Runs firstDailySync2 only when the use case reports that a daily sync is required, and
     * blocks on it through MiscUtils.getResult. It then marks the first daily sync as done for
     * this contentId. The mark is written even when the sync was skipped as unsupported, so the
     * next call takes the subsequent path. If the sync throws, the mark is never reached and a
     * rerun tries the first sync again.
     */
    private void performFirstSync(SyncUseCase syncUseCase) throws Exception {
        if (syncUseCase.isDailySyncRequired()) {
            MiscUtils.getResult(syncUseCase.firstDailySync2());
        } else {
            Ln.e(TAG, "Trying to execute First Daily Sync for %s, but it is not supported", syncUseCase.getContentId());
        }
        syncMetadataStorage.markFirstDailySync(syncUseCase.getContentId());

    }



    /**
     * Takes the subsequent path only when the use case enables it. Otherwise it just logs: no
     * snapshot, sync or notification happens.
     */
    private void performSubsequentSync(SyncUseCase syncUseCase) throws Exception {
        if (syncUseCase.isSubsequentSyncEnabled()) {
            // Snapshot the currently known contents before syncing
            newContentListener.knownTrainingIds = newContentListener.trainingStore.getAllUids();
            newContentListener.knownJourneyIds = newContentListener.challengeStore.findAllUids();
            newContentListener.knownGarviDexIds = newContentListener.coachingStore.getAllUids();
            // The snapshot above is taken before this call, so it holds the ids known prior to the
            // sync. notifyNewContent runs only after the sync task has completed.
            MiscUtils.getResult(syncUseCase.subsequentDailySync2());
            newContentListener.notifyNewContent();
        }  else {
            Ln.e(TAG, "Trying to execute Subsequent Daily Sync for %s, but it is not supported", syncUseCase.getContentId());

        }

    }

    @Override
    public void call() throws Exception {
        if (StringUtils.isEmpty(contentId)) {
            Ln.e(TAG, "DailySyncOperation called with null contentId");
            return;
        }

        // Returns null for a contentId the collection does not know. That case is logged and the
        // operation returns normally, so no rerun is triggered.
        SyncUseCase syncUseCase = syncUseCaseCollectionProvider.findById(contentId);
        if (syncUseCase == null) {
            Ln.e(TAG, "Unable to perform an daily sync of a content: %s. The content is not supported.", contentId);
            return;
        }

        // The key is "firstDailySync_" plus the use case's contentId, with false as the default.
        // For content "abc" that was never synced, the lookup yields false, so the first sync runs
        // even without forcing.
        if (forceFirstSync || !syncMetadataStorage.getCachedStorage().getBoolean("firstDailySync_" + syncUseCase.getContentId(), false)) {
            // We either never synced or the operation explicitly forces a first sync
            performFirstSync(syncUseCase);
        } else {
            performSubsequentSync(syncUseCase);
        }

    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.SYNC;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // Any other throwable ends the operation without a rerun.
        if (ApiException.a(throwable)) {
            return true;
        }
        return false;
    }

    @Override
    public int getRetryLimit() {
        return DAILY_SYNC_RETRY_LIMIT;
    }

    public String getContentId() {
        return contentId;
    }

    public void setSyncUseCaseCollectionProvider(SyncUseCases syncUseCaseCollectionProvider) {
        this.syncUseCaseCollectionProvider = syncUseCaseCollectionProvider;
    }

    @Override
    public String toString() {
        return "DailySyncOperation{" +
                "contentId='" + contentId + '\'' +
                '}';
    }

    public void setNewContentListener(NewContentNotifier newContentListener) {
        this.newContentListener = newContentListener;
    }

    public void setSyncMetadataStorage(SyncFlags syncMetadataStorage) {
        this.syncMetadataStorage = syncMetadataStorage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailySyncOperation)) {
            return false;
        }
        DailySyncOperation that = (DailySyncOperation) o;
        // forceFirstSync takes part in equality, so a forced and a normal operation for the same
        // content are distinct. toString shows only contentId.
        return forceFirstSync == that.forceFirstSync &&
                Objects.equals(contentId, that.contentId);
    }

    @Override
    public int hashCode() {
        // Example: for a contentId with hash h and forceFirstSync true, the result is 31 * h + 1.
        // A null contentId contributes 0.
        return 31 * (contentId != null ? contentId.hashCode() : 0) +
                (forceFirstSync ? 1 : 0);
    }
}

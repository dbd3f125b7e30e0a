/*
 * Runs a first sync for one content item and then refreshes metadata, as an Operation that can be
 * stored and rebuilt. Only contentId is serialized. The two collaborators are transient, must be
 * injected through their setters before call(), and are asserted present at its start. call()
 * looks up the item's SyncUseCase by id, runs its initial sync, then fetches metadata. Equality
 * and hashing rest on contentId alone, so two operations for the same item compare equal.
 */
package co.sylavik.shared.operation;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;

import app.sync6.MetadataSyncer;
import sync.SyncUseCase;
import sync.SyncUseCases;

import java.util.Objects;

/**
 * An operation to provide initial sync (a.k.a. first sync) of some content.
 */
public class InitialSyncOperation extends Operation {
    private static final String TAG = "InitialSyncOperation";
    private String contentId;

    /**
     * Transient, so serialization leaves it out. An operation rebuilt from storage has this null
     * until setSyncUseCaseCollectionProvider is called.
     */
    private transient SyncUseCases syncUseCaseCollectionProvider;
    private transient MetadataSyncer lastSyncUrlProvider;

    /**
     * The no-arg form leaves contentId null, and call() then logs and returns without syncing.
     */
    public InitialSyncOperation() {
    }

    /**
     * Create an initial sync operation for a content.
     * @param contentId Id of a content.
     */
    public InitialSyncOperation(String contentId) {
        RuntimeAssert.assertFalse(StringUtils.isEmpty(contentId), "InitialSyncOperation called with empty contentId");
        this.contentId = contentId;
    }

    @Override
    public void call() throws Exception {
        RuntimeAssert.assertNonNull(syncUseCaseCollectionProvider,
                "missing InitialSyncOperation dependency");
        RuntimeAssert.assertNonNull(lastSyncUrlProvider,
                "missing InitialSyncOperation dependency");

        // Catches operations built through the no-arg constructor, where contentId is null, as
        // well as an empty id.
        if (StringUtils.isEmpty(contentId)) {
            final String message = "InitialSyncOperation called with null contentId";
            Ln.e(TAG, message);
            return;
        }
        SyncUseCase syncUseCase = syncUseCaseCollectionProvider.findById(contentId);
        // An id with no registered use case is logged and skipped, so call() ends normally and
        // nothing is thrown for it.
        if (syncUseCase == null) {
            Ln.e(TAG, "Unable to perform an initial sync of a content: %s", contentId);
            return;
        }
        // Initial sync
        MiscUtils.getResult(syncUseCase.initialSync2());
        // Runs only after the initial sync's result has been taken. If that step throws, metadata
        // is not fetched.
        MiscUtils.getResult(lastSyncUrlProvider.fetchMetadata());
    }

    /**
     * @return Operation priority.
     */
    @Override
    public OperationPriority getPriority() {
        return OperationPriority.SYNC;
    }

    /**
     * @return Content id.
     */
    public String getContentId() {
        return contentId;
    }

    /**
     *
     * @param syncUseCaseCollectionProvider Provides sync use case.
     */
    public void setSyncUseCaseCollectionProvider(
            SyncUseCases syncUseCaseCollectionProvider) {
        this.syncUseCaseCollectionProvider = syncUseCaseCollectionProvider;
    }

    public void setLastSyncUrlProvider(MetadataSyncer lastSyncUrlProvider) {
        this.lastSyncUrlProvider = lastSyncUrlProvider;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return ApiException.isRecoverable(throwable);
    }

    @Override
    public String toString() {
        return "InitialSyncOperation{" +
                "contentId='" + contentId + "\'}";
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof InitialSyncOperation)) return false;
        InitialSyncOperation operation = (InitialSyncOperation) o;
        return Objects.equals(contentId, operation.contentId);

    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id hashes to 0, and otherwise the id's own hash is used.
        return contentId != null ? contentId.hashCode() : 0;
    }
}

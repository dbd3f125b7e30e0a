/*
 * Forces a full sync of one content: it looks up the contentId in the injected SyncUseCases, runs
 * the match with SyncMode.FORCE_UPDATE and blocks until the sync task finishes. Both transient
 * collaborators are asserted non-null before anything else, so they must be set through the
 * setters first. An empty contentId, or one the collection does not know, is logged and the
 * operation ends normally. Failures accepted by ApiException.a are rerun.
 */
package co.sylavik.shared.operation;

import app.sync6.MetadataSyncer;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;
import co.sylavik.shared.util.RuntimeAssert;
import sync.SyncMode;
import sync.SyncUseCase;
import sync.SyncUseCases;

import java.util.Objects;

public class ForceSyncContentOperation extends Operation {

    private static final String TAG = "ForceSyncContentOperation";

    /**
     * Serialized with the operation. It is the only field used by equals, hashCode and toString.
     */
    private String contentId;

    private transient SyncUseCases syncUseCaseCollectionProvider;
    private transient MetadataSyncer lastSyncUrlProvider;

    /**
     * Leaves contentId null; such an instance logs and returns in call().
     */
    public ForceSyncContentOperation() {
    }

    /**
     * Create an operation for a force sync by contentId
     */
    public ForceSyncContentOperation(String contentId) {
        RuntimeAssert.assertFalse(StringUtils.isEmpty(contentId), "ForceSyncContentOperation called with empty contentId");
        this.contentId = contentId;
    }

    @Override
    public void call() throws Exception {
        // These checks run before the contentId check, so a missing collaborator is reported even
        // when the contentId is empty.
        RuntimeAssert.assertNonNull(syncUseCaseCollectionProvider, "missing ForceSyncContentOperation dependency");
        RuntimeAssert.assertNonNull(lastSyncUrlProvider, "missing ForceSyncContentOperation dependency");

        if (StringUtils.isEmpty(contentId)) {
            Ln.e(TAG, "Operation called with null contentId");
            return;
        }

        SyncUseCase syncUseCase = syncUseCaseCollectionProvider.findById(contentId);
        // Unknown content returns normally instead of throwing, so no rerun is attempted.
        if (syncUseCase == null) {
            Ln.e(TAG, "Unable to perform sync of a content: %s", contentId);
            return;
        }

        // Unlike the daily sync path, no first-sync flag is read or written here.
        MiscUtils.getResult(syncUseCase.syncWithMode(SyncMode.FORCE_UPDATE));
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.SYNC;
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        if (ApiException.a(throwable)) {
            return true;
        }
        return false;
    }

    public String getContentId() {
        return contentId;
    }

    public void setSyncUseCaseCollectionProvider(SyncUseCases syncUseCaseCollectionProvider) {
        this.syncUseCaseCollectionProvider = syncUseCaseCollectionProvider;
    }

    @Override
    public String toString() {
        return "ForceSyncContentOperation{" +
                "contentId='" + contentId + '\'' +
                '}';
    }

    public void setLastSyncUrlProvider(MetadataSyncer lastSyncUrlProvider) {
        this.lastSyncUrlProvider = lastSyncUrlProvider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ForceSyncContentOperation)) {
            return false;
        }
        ForceSyncContentOperation that = (ForceSyncContentOperation) o;
        return Objects.equals(contentId, that.contentId);
    }

    @Override
    public int hashCode() {
        return contentId != null ? contentId.hashCode() : 0;
    }
}

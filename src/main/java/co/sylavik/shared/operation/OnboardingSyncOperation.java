/*
 * Runs the onboarding sync for one content item as a serializable Operation. contentId is the only
 * stored state. The SyncUseCases lookup is transient, must be injected before call(), and is
 * asserted present there. call() finds the item's SyncUseCase by id and runs its onboarding sync,
 * with no metadata step afterwards. Equality and hashing depend on contentId only.
 */
package co.sylavik.shared.operation;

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

/**
 * An operation to provide onboarding sync of some content.
 */
public class OnboardingSyncOperation extends Operation {
    private static final String TAG = "OnboardingSyncOperation";
    private String contentId;

    /**
     * Transient, so it is null after deserialization until setSyncUseCaseCollectionProvider
     * supplies it.
     */
    private transient SyncUseCases syncUseCaseCollectionProvider;

    /**
     * Leaves contentId null, which makes call() log and return.
     */
    public OnboardingSyncOperation() {
    }

    /**
     * Create an onboarding sync operation for a content.
     * @param contentId Id of a content.
     */
    public OnboardingSyncOperation(String contentId) {
        RuntimeAssert.assertFalse(StringUtils.isEmpty(contentId), "OnboardingSyncOperation called with empty contentId");
        this.contentId = contentId;
    }

    @Override
    public void call() throws Exception {
        RuntimeAssert.assertNonNull(syncUseCaseCollectionProvider,
                "missing OnboardingSyncOperation dependency");

        // A null id from the no-arg constructor, or an empty id, ends call() after logging, with
        // nothing thrown.
        if (StringUtils.isEmpty(contentId)) {
            final String message = "OnboardingSyncOperation called with null contentId";
            Ln.e(TAG, message);
            return;
        }
        SyncUseCase syncUseCase = syncUseCaseCollectionProvider.findById(contentId);
        // An unknown id is logged and call() returns normally, so no re-run decision arises from
        // it.
        if (syncUseCase == null) {
            Ln.e(TAG, "Unable to perform an onboarding sync of a content: %s", contentId);
            return;
        }
        MiscUtils.getResult(syncUseCase.onboardingSync2());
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

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        // The re-run decision is left entirely to ApiException.isRecoverable.
        return ApiException.isRecoverable(throwable);
    }

    @Override
    public String toString() {
        return "OnboardingSyncOperation{" +
                "contentId='" + contentId + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) return true;
        if(!(o instanceof OnboardingSyncOperation)) return false;
        OnboardingSyncOperation operation = (OnboardingSyncOperation) o;
        return Objects.equals(contentId, operation.contentId);

    }

    @Override
    public int hashCode() {
        // Consistent with equals: two operations with the same id, or with both ids null, give the
        // same hash.
        return contentId != null ? contentId.hashCode() : 0;
    }
}

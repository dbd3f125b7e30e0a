/*
 * Syncs one piece of content identified by contentId and then lets NewContentNotifier report what
 * is new. call() returns quietly on a null id, looks up the sync use case for the id and logs an
 * error when none exists. Otherwise it copies the currently known training, coaching and challenge
 * ids into the notifier, runs the sync and calls notifyNewContent. Operations are equal per
 * contentId, and re-runs follow ApiException.isRetryable.
 */
package co.sylavik.shared.operation;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.operation.base.Operation;
import co.sylavik.shared.operation.base.OperationPriority;
import co.sylavik.shared.util.MiscUtils;

import java.util.Objects;

import app.sync.notify.NewContentNotifier;

import sync.SyncUseCase;
import sync.SyncUseCases;

public class ContentUpdateOperation extends Operation {
    private static final String TAG = "ContentUpdateOperation";

    private String contentId;

    private transient SyncUseCases contentSynchronizerCollectionProvider;
    private transient NewContentNotifier newContentListener;

    public ContentUpdateOperation() {
    }

    public ContentUpdateOperation(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public OperationPriority getPriority() {
        return OperationPriority.SYNC;
    }

    @Override
    public void call() throws Exception {
        // A null id ends the operation as a success, with no log and no retry.
        if(contentId == null) {
            return;
        }

        SyncUseCase contentSynchronizer = contentSynchronizerCollectionProvider.findById(contentId);
        // Unsupported content is logged and treated as done instead of thrown, so no re-run
        // follows.
        if(contentSynchronizer == null) {
            Ln.e(TAG, "Unable to perform ContentUpdateOperation for content: %s. The content is not supported.", contentId);
            return;
        }
        // Remember the content ids known before syncing.
        newContentListener.knownTrainingIds = newContentListener.trainingStore.getAllUids();
        // These assignments come before sync(), so the notifier holds the ids as they were before
        // this sync's changes.
        newContentListener.knownGarviDexIds = newContentListener.coachingStore.getAllUids();
        newContentListener.knownJourneyIds = newContentListener.challengeStore.findAllUids();
        MiscUtils.getResult(contentSynchronizer.sync());
        // Reached only when the sync result is obtained without an exception.
        newContentListener.notifyNewContent();
    }

    @Override
    public boolean shouldReRunOnThrowable(Throwable throwable) {
        return ApiException.isRetryable(throwable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, so a subclass instance with the same contentId also compares equal.
        if (!(o instanceof ContentUpdateOperation)) return false;
        ContentUpdateOperation that = (ContentUpdateOperation) o;
        return Objects.equals(contentId, that.contentId);
    }

    @Override
    public int hashCode() {

        return contentId != null ? contentId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ContentUpdateOperation{" +
                "contentId='" + contentId + '\'' +
                '}';
    }

    public void setContentSynchronizerCollectionProvider(SyncUseCases contentSynchronizerCollectionProvider) {
        this.contentSynchronizerCollectionProvider = contentSynchronizerCollectionProvider;
    }

    public void setNewContentListener(NewContentNotifier newContentListener) {
        this.newContentListener = newContentListener;
    }
}

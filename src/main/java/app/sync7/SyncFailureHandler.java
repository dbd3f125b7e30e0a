/*
 * Serves SyncAllContentUseCase in two roles. As a consumer it tells the listener, if one is set,
 * that the sync failed. As a result mapper it discards its input and returns the progress
 * tracker's metadata fetch.
 */
package app.sync7;

import callbacks.Consumer2;
import callbacks.ResultListener;

public final class SyncFailureHandler implements ResultListener, Consumer2 {

    public final SyncAllContentUseCase useCase;

    public SyncFailureHandler(SyncAllContentUseCase useCase) {
        this.useCase = useCase;
    }

    @Override
    public void accept(Object error) {
        SyncAllContentUseCase.ProgressListener listener = useCase.listener;
        if (listener != null) {
            listener.onFailed();
        }
    }

    @Override
    public Object mapResult(Object result) {
        return useCase.progressTracker.fetchMetadata();
    }
}

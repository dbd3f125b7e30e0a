package app.capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import futures.FutureListener;
import logging.LazyUtils;
import pending.PendingResult;

public final class CancellableFutureCallback implements FutureListener<Void> {

    public final CallbackToFutureAdapter.Completer completion;

    public final PendingResult future;

    public CancellableFutureCallback(CallbackToFutureAdapter.Completer completion, PendingResult future) {
        this.completion = completion;
        this.future = future;
    }

    /**
     * A cancellation cancels the future without interrupting it. Any other error still completes
     * with null, just as success does.
     */
    @Override
    public final void onError(Throwable error) {
        if (error instanceof SurfaceProvision.CancelledException) {
            LazyUtils.checkState(null, this.future.cancel(false));
        } else {
            LazyUtils.checkState(null, this.completion.set(null));
        }
    }

    @Override
    public final void onSuccess(Void result) {
        LazyUtils.checkState(null, this.completion.set(null));
    }
}

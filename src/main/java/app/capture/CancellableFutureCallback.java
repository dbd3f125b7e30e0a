/*
 * Passes a future's outcome on to a completer. Success or any failure other than
 * SurfaceProvision.CancelledException sets the completer to null, while that cancellation cancels
 * the held future without interrupting it. Each outcome's boolean result goes to
 * LazyUtils.checkState with a null message.
 */
package app.capture;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.FutureCallback;
import logging.LazyUtils;
import com.google.common.util.concurrent.ListenableFuture;

public final class CancellableFutureCallback implements FutureCallback<Void> {

    public final CallbackToFutureAdapter.Completer completion;

    public final ListenableFuture future;

    public CancellableFutureCallback(CallbackToFutureAdapter.Completer completion, ListenableFuture future) {
        this.completion = completion;
        this.future = future;
    }

    @Override
    public final void onFailure(Throwable error) {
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

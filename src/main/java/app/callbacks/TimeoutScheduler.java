/*
 * Hands a timeout check to an executor: when run, it wraps its future, completer and timeout into
 * a mode 0 DelayedAction and submits it, so the check runs on that executor rather than the
 * calling thread.
 */
package app.callbacks;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class TimeoutScheduler implements Runnable {

    /** The Executor */
    public final Executor executor;

    /** The future to cancel at timeout */
    public final ListenableFuture<?> future;

    /** Result callback to notify 'timed out' on */
    public final CallbackToFutureAdapter.Completer listener;

    /** The timeout */
    public final long timeoutMillis;

    public TimeoutScheduler(Executor executor, ListenableFuture future, CallbackToFutureAdapter.Completer listener, long timeoutMillis) {
        this.executor = executor;
        this.future = future;
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        CallbackToFutureAdapter.Completer listener = this.listener;
        ListenableFuture<?> newFuture = this.future;
        Executor newExecutor = this.executor;
        long timeoutMillis = this.timeoutMillis;
        // Mode 0 selects the timeout branch, which fails the completer only if the future is still
        // pending.
        DelayedAction delayedAction =
                new DelayedAction(newFuture, listener, timeoutMillis, 0);
        newExecutor.execute(delayedAction);
    }

}

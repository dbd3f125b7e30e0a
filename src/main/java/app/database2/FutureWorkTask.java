/*
 * Runs the owning WorkerWrapper's worker once a prerequisite future completes. It blocks on that
 * future, then starts the worker and links the wrapper's result future to the future that
 * startWork returns. If the result is already cancelled, nothing runs, and any failure while
 * waiting or starting is set as the result's exception.
 */
package app.database2;

import androidx.work.Logger;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.WorkerWrapperAccess;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

// Starts the worker once the preceding future is done, unless the result was already cancelled.
public final class FutureWorkTask implements Runnable {
    public final ListenableFuture future;
    public final WorkerWrapper owner;

    public FutureWorkTask(WorkerWrapper wrapper, SettableFuture settableFuture) {
        this.owner = wrapper;
        this.future = settableFuture;
    }

    @Override
    public final void run() {
        if (WorkerWrapperAccess.resultFuture(this.owner).isCancelled()) {
            return;
        }
        try {
            // Blocks until the prerequisite finishes; if it failed or was cancelled, get throws
            // and the catch below fails the result.
            this.future.get();
            Logger logger = Logger.get();
            String tag = Logger.tagWithPrefix("WorkerWrapper");
            String workerClassName = this.owner.getWorkSpec().workerClassName;
            logger.getClass();
            WorkerWrapper wrapper = this.owner;
            WorkerWrapperAccess.resultFuture(wrapper).setFuture(WorkerWrapperAccess.worker(wrapper).startWork());
        } catch (Throwable throwable) {
            WorkerWrapperAccess.resultFuture(this.owner).setException(throwable);
        }
    }
}

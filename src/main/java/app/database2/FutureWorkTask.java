package app.database2;

// Starts the worker once the preceding future is done, unless the result was already cancelled.
public final class FutureWorkTask implements Runnable {
    public final x70.ListenableFuture future;
    public final WorkerWrapper owner;

    public FutureWorkTask(WorkerWrapper wrapper, e7.SettableFuture settableFuture) {
        this.owner = wrapper;
        this.future = settableFuture;
    }

    @Override
    public final void run() {
        // The owner's result is checked first so that no work starts when that result was already
        // cancelled.
        if (this.owner.s.c instanceof e7.AbstractFuture.Cancellation) {
            return;
        }
        try {
            // get() rethrows the preceding future's failure. That failure is then set on the
            // owner's result and the worker never starts.
            this.future.get();
            t6.Logger logger = t6.Logger.a();
            int tag = WorkerWrapper.u;
            String workerClassName = this.owner.g.c;
            logger.getClass();
            WorkerWrapper wrapper = this.owner;
            wrapper.s.l(wrapper.h.startWork());
        } catch (Throwable throwable) {
            this.owner.s.k(throwable);
        }
    }
}

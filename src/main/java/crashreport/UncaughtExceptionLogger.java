package crashreport;

import crashcore.BackgroundWorker;
import crashcore.CrashController;
import crashcore.CrashCore;
import crashcore.ExceptionRecordTask;
import crashcore.WorkerTask;

public final class UncaughtExceptionLogger {
    public final CrashCore context;

    public UncaughtExceptionLogger(CrashCore core) {
        this.context = core;
    }

    public final void logException(Throwable throwable) {
        // A null throwable is ignored.
        if (throwable != null) {
            CrashController controller = this.context.controller;
            // Thread and time are taken on the calling thread before handoff, so the record shows
            // where and when it was logged, not when the worker runs.
            Thread currentThread = Thread.currentThread();
            // getClass() calls here serve as null checks on controller and worker.
            controller.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            ExceptionRecordTask recordTask = new ExceptionRecordTask(controller, currentTimeMillis, throwable, currentThread);
            BackgroundWorker worker = controller.worker;
            worker.getClass();
            worker.submit(new WorkerTask(recordTask));
        }
    }
}

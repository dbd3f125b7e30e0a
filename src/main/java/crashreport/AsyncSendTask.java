package crashreport;

import com.google.android.gms.tasks.TaskCompletionSource;

import crashcore.CrashCore;
import crashcore.CrashExecutors;
import crashcore.SendReportsTask;

import crashsettings.SettingsProvider;

import runnables.IndexedRunnable;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class AsyncSendTask implements Callable {
    public final boolean shouldSend;
    public final CrashCore core;
    public final SettingsProvider settings;

    public AsyncSendTask(boolean shouldSend, CrashCore core, SettingsProvider settings) {
        this.shouldSend = shouldSend;
        this.core = core;
        this.settings = settings;
    }

    @Override
    public final Object call() throws Exception {
        // When shouldSend is false nothing is queued and null is returned.
        if (this.shouldSend) {
            CrashCore core = this.core;
            SettingsProvider settings = this.settings;
            // getClass() acts as a null check, failing fast with NullPointerException if core is
            // null.
            core.getClass();
            SendReportsTask sendTask = new SendReportsTask(core, settings);
            ExecutorService executorService = CrashExecutors.DEFAULT;
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
            Executor executor = core.executor;
            // Sending runs on core.executor. The task from the completion source is not awaited,
            // so call() returns before reports are sent.
            executor.execute(new IndexedRunnable(5, sendTask, executor, taskCompletionSource));
            taskCompletionSource.getTask();
        }
        return null;
    }
}

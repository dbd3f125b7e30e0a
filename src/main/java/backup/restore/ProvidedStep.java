/*
 * Restore step that ignores the scaled progress it receives and runs a BackgroundTask built on
 * itself through the task library's background executor.
 */
package backup.restore;

import app.support3.DispatchingCallback;

import tasks.Task;

import app.inappmessage.BackgroundTask;

public final class ProvidedStep implements RestoreStep {
    public final DispatchingCallback bootstrap;

    public ProvidedStep(DispatchingCallback dispatchingCallback) {
        this.bootstrap = dispatchingCallback;
    }

    @Override
    public final Task run(TaskQueue.ScaledProgress scaledProgress) {
        return Task.call(new BackgroundTask(this, 7), Task.BACKGROUND_EXECUTOR, null);
    }
}

/*
 * Serves two roles. It is the queue's progress sink, converting weighted units into a percentage
 * for every RestoreListener, and it is a step that restores backup files through a background
 * BackgroundTask.
 */
package backup.restore;

import co.sylavik.shared.Ln;

import app.inappmessage.BackgroundTask;

import tasks.Task;

public final class RestoreFilesStep implements ProgressListener, StepSupplier {
    public final RestoreController restorer;

    public RestoreFilesStep(RestoreController restoreController) {
        this.restorer = restoreController;
    }

    @Override
    public final void onProgress(int done, int total) {
        RestoreController restoreController = this.restorer;
        // Integer percentage: done 47 of total 94 gives 50, and total must not be zero.
        int percent = (done * 100) / total;
        restoreController.progressListeners.stream().forEach(new ProgressForwarder(percent));
    }

    @Override
    public final Task call() {
        RestoreController restoreController = this.restorer;
        Ln.i("RestoreBackupUseCase", "Restoring backup files", new Object[0]);
        return Task.callInBackground(new BackgroundTask(restoreController, 8));
    }
}

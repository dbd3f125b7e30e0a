/*
 * Runs the weight-70 content sync of a restore and also serves as the restore's failure consumer.
 * run routes the sync's progress through a ProgressAdapter into the step's ScaledProgress, syncs
 * all synchronizers and then continues with a controller TaskDispatcher. accept logs the failed
 * status of backup_restore_time and closes that event.
 */
package backup.restore;

import app.ui.dialogs.TaskDispatcher;

import co.sylavik.shared.Ln;

import app.dispatch5.DispatchCallback;

import callbacks.Consumer2;

import app.logging3.EventSink;

import app.sync7.SyncAllContentUseCase;

import tasks.Task;

public final class SyncAndCleanStep implements Consumer2, RestoreStep {
    public final RestoreController restorer;

    public SyncAndCleanStep(RestoreController restoreController) {
        this.restorer = restoreController;
    }

    @Override
    public final Task run(TaskQueue.ScaledProgress scaledProgress) {
        RestoreController restoreController = this.restorer;
        Ln.i("RestoreBackupUseCase", "Syncing and cleaning", new Object[0]);
        ProgressAdapter progressAdapter = new ProgressAdapter(scaledProgress);
        SyncAllContentUseCase syncAllContentUseCase = restoreController.restoreRunner;
        // The listener is replaced while holding the use case's own monitor, overwriting any
        // listener set before.
        synchronized (syncAllContentUseCase) {
            syncAllContentUseCase.listener = progressAdapter;
        }
        DispatchCallback dispatchCallback = new DispatchCallback(19);
        // The returned task finishes only after the sync and the onSuccess continuation, so the
        // next queued step waits for both.
        return syncAllContentUseCase.syncSynchronizers(syncAllContentUseCase.useCases.useCases, dispatchCallback).onSuccess(new TaskDispatcher(restoreController, 16));
    }

    @Override
    public final void accept(Object obj) {
        Exception exc = (Exception) obj;
        EventSink eventSink = this.restorer.timer;
        // The status is logged before logInfo, in the same order as the success path in SyncStep.
        eventSink.logEvent("backup_restore_time", "status", "failed");
        eventSink.logInfo("backup_restore_time");
    }
}

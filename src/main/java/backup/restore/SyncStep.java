/*
 * Plays two roles chosen by kind. As a queued supplier, call runs every pending backup operation
 * and drops the result. As a consumer, kind 0 logs success for backup_restore_time, and any other
 * kind queues an initial or a daily sync for a SyncUseCase according to its sync order.
 */
package backup.restore;

import co.sylavik.shared.operation.DailySyncOperation;
import co.sylavik.shared.operation.InitialSyncOperation;
import co.sylavik.shared.operation.OperationQueue;

import callbacks.Consumer2;
import events.NotificationEvent;

import app.logging3.EventSink;

import sync.SyncUseCase;

import app.dispatch5.FeedTypeUtils;

import tasks.Task;

public final class SyncStep implements Consumer2, StepSupplier {
    public final int kind;
    public final RestoreController restorer;

    public SyncStep(RestoreController restoreController, int kind) {
        this.kind = kind;
        this.restorer = restoreController;
    }

    @Override
    public final Task call() {
        // call ignores kind, so any instance runs the operations; makeVoid discards what runAll
        // returns.
        return this.restorer.backupOperations.runAll().makeVoid();
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        RestoreController restoreController = this.restorer;
        switch (kind) {
            case 0:
                // Kind 0 is attached as the final success consumer, so its argument is the chain's
                // NotificationEvent result.
                NotificationEvent notificationEvent = (NotificationEvent) obj;
                EventSink eventSink = restoreController.timer;
                eventSink.logEvent("backup_restore_time", "status", "success");
                eventSink.logInfo("backup_restore_time");
                return;
            default:
                SyncUseCase syncUseCase = (SyncUseCase) obj;
                // Ordinal 1 queues an initial sync and ordinal 2 a daily sync; any other ordinal
                // queues nothing.
                int syncOrder = FeedTypeUtils.ordinal(syncUseCase.getSyncOrder());
                OperationQueue operationQueue = restoreController.operationQueue;
                if (syncOrder == 1) {
                    operationQueue.enqueue(new InitialSyncOperation(syncUseCase.getContentId()));
                    return;
                } else {
                    if (syncOrder == 2) {
                        String str = syncUseCase.getContentId();
                        // For content id abc the key removed is firstDailySync_abc, and it is
                        // cleared before the daily operation is queued.
                        restoreController.backupUrls.getCachedStorage().removeIfExists("firstDailySync_" + str);
                        operationQueue.enqueue(new DailySyncOperation(syncUseCase.getContentId()));
                    }
                    return;
                }
        }
    }
}

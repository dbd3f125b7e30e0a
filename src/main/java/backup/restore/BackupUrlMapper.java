/*
 * Handles a finished task's result in one of two ways chosen by kind. With kind 0 it starts an
 * asynchronous read of the file at the result's BackupUrlJson url. With any other kind it records
 * a version taken from a Long result and runs the controller's updates.
 */
package backup.restore;

import co.sylavik.shared.feature.backup.data.BackupUrlJson;

import tasks.Continuation;
import tasks.Task;

import events.NotificationEvent;

import updates.VersionStore;

public final class BackupUrlMapper implements Continuation {
    public final int kind;
    public final RestoreController restorer;

    public BackupUrlMapper(RestoreController restoreController, int kind) {
        this.kind = kind;
        this.restorer = restoreController;
    }

    @Override
    public final Object then(Task task2) {
        int kind = this.kind;
        RestoreController restoreController = this.restorer;
        switch (kind) {
            case 0:
                // Returning the read task makes the chain wait for the file itself and not only
                // for the url lookup.
                return restoreController.executor.readFileAsync(((BackupUrlJson) task2.getResult()).url);
            default:
                // intValue truncates a Long outside the int range.
                int version = ((Long) task2.getResult()).intValue();
                VersionStore versionStore = restoreController.progressTracker;
                // The backup's version is saved before applyUpdates runs, and it is replaced by
                // 38102 only after the updates and the second refresh finish.
                versionStore.save(version);
                restoreController.tracker.refresh();
                restoreController.progressReporter.applyUpdates(38102, restoreController.progressSteps);
                restoreController.tracker.refresh();
                versionStore.save(38102);
                return NotificationEvent.INSTANCE;
        }
    }
}

package app.dispatch5;

import app.coaching4.GarviDexPresenter2;
import app.coaching4.GarviDexView;
import backup.restore.BackupUrlMapper;
import backup.restore.RestoreController;
import backup.restore.StepSupplier;
import co.sylavik.shared.Ln;
import co.sylavik.shared.feature.backup.domain.model.BackupData;
import co.sylavik.shared.data.GarviDexEntry;
import events.NotificationEvent;
import mvp.BasePresenter;
import mvp.View2;
import tasks.Task;

/**
 * Small actions merged into one class, chosen by kind. Kind 13 is the restore step that brings
 * restored data up to this version: it reads the version the restored files were saved by (the
 * build's own, 38102, when they hold none) and applies the updates from there. Kind 20 is the
 * series screen's view action that routes a tapped entry (to the offline error, the video player
 * or the entry screen). The other kinds
 * its callers pass are not written yet and fail with IllegalStateException.
 */
public final class GoalActions implements StepSupplier, BasePresenter.ViewAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public GoalActions(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Task<NotificationEvent> call() {
        switch (kind) {
            case 13: {
                RestoreController restorer = (RestoreController) first;
                BackupData backupData = (BackupData) second;
                Ln.i("RestoreBackupUseCase", "Applying updates to backup %s", backupData.getBackupId());
                long version = restorer.progressTracker.read().orElse(38102);
                return Task.forResult(version).continueWith(new BackupUrlMapper(restorer, 1));
            }
            default:
                throw new IllegalStateException("GoalActions kind " + kind + " is not written");
        }
    }

    @Override
    public void run(View2 view) {
        switch (kind) {
            case 20:
                ((GarviDexPresenter2) first).routeItem((GarviDexEntry) second, (GarviDexView) view);
                return;
            default:
                throw new IllegalStateException("GoalActions kind " + kind + " is not written");
        }
    }
}

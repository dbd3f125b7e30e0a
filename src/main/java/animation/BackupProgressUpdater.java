package animation;

import co.sylavik.app.ui.screen.backup.BackupRestoreActivity;
import co.sylavik.app.ui.screen.backup.BackupRestoreActivity.BackupRestoreListener;

public final class BackupProgressUpdater implements Runnable {
    public final BackupRestoreListener owner;

    public final int percent;

    public BackupProgressUpdater(BackupRestoreListener owner, int percent) {
        this.owner = owner;
        this.percent = percent;
    }

    @Override
    public final void run() {
        BackupRestoreListener listener = this.owner;
        // getClass() on a null reference throws NullPointerException, so these calls act as null
        // checks.
        listener.getClass();
        int i = BackupRestoreActivity.UNUSED_CODE;
        BackupRestoreActivity backupRestoreActivity = listener.activity;
        backupRestoreActivity.getClass();
        // Shows the raw value plus a percent sign, e.g. 42 becomes "42%"; no range check.
        backupRestoreActivity.binding.textPercent.setText(this.percent + "%");
    }
}

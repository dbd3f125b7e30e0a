package animation;

import co.sylavik.app.ui.screen.backup.BackupRestoreActivity;

public final class BackupProgressUpdater implements Runnable {
    public final BackupRestoreActivity owner;

    public final int percent;

    public BackupProgressUpdater(BackupRestoreActivity owner, int percent) {
        this.owner = owner;
        this.percent = percent;
    }

    @Override
    public final void run() {
        BackupRestoreActivity backupRestoreActivity = this.owner;
        // getClass() on a null reference throws NullPointerException, so this call acts as a null
        // check.
        backupRestoreActivity.getClass();
        // Shows the raw value plus a percent sign, e.g. 42 becomes "42%"; no range check.
        backupRestoreActivity.binding.textPercent.setText(this.percent + "%");
    }
}

package sources;

import app.database.RestoreCallbacks;
import app.database.RestoreSource;
import co.sylavik.shared.feature.backup.domain.model.BackupData;

/**
 * The restore state shared by the restore controller and the database: the controller registers
 * itself as callbacks when a restore starts, and the backup waiting to be restored is kept until
 * the restore finishes.
 */
public final class RestoreSourceImpl implements RestoreSource {
    public RestoreCallbacks callbacks;
    public BackupData pendingBackup;

    @Override
    public RestoreCallbacks getCallbacks() {
        return callbacks;
    }
}

/*
 * Holds the BaseStorage given at construction and has no behaviour of its own.
 */
package backup.restore;

import app.storage2.BaseStorage;

public final class RestoreTarget {
    public final BaseStorage backupState;

    public RestoreTarget(BaseStorage baseStorage) {
        this.backupState = baseStorage;
    }
}

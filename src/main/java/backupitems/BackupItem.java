package backupitems;

import co.sylavik.shared.feature.backup.domain.model.BackupData;

import org.joda.time.DateTime;

/**
 * One restorable backup as listed from the backups response: the backup's id, file name, date and
 * app version, with its device's id, name, platform and last backup date repeated on each item.
 */
public final class BackupItem {
    public final String id;
    public final String backupFileName;
    public final DateTime backupDate;
    public final DateTime lastBackupDate;
    public final String deviceId;
    public final String deviceName;
    public final String platform;
    public final long appVersion;

    public BackupItem(String id, String backupFileName, DateTime backupDate, DateTime lastBackupDate, String deviceId,
            String deviceName, String platform, long appVersion) {
        this.id = id;
        this.backupFileName = backupFileName;
        this.backupDate = backupDate;
        this.lastBackupDate = lastBackupDate;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.platform = platform;
        this.appVersion = appVersion;
    }

    /**
     * The backup as the restore screen and worker take it: the restore asks for the download address
     * of (userId, deviceId), which the user API sends as the device's id and the backup's file name.
     */
    public BackupData toBackupData() {
        return new BackupData(id, deviceId, backupFileName, deviceName);
    }
}

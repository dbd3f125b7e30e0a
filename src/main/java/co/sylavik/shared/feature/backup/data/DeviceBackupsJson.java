package co.sylavik.shared.feature.backup.data;

import java.util.List;

/**
 * One device's backups as the backend lists them: the device's id, name and platform, the date
 * of its last backup (ISO 8601) and the backups themselves.
 */
public class DeviceBackupsJson {
    public String id;
    public String deviceName;
    public String platform;
    public String lastBackupDate;
    public List<BackupJson> backups;
}

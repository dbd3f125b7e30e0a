package co.sylavik.shared.feature.backup.data;

/**
 * One stored backup of a device: its id, file name, date (ISO 8601), the app version it was made
 * with, and whether this app version can restore it.
 */
public class BackupJson {
    public String id;
    public String backupFileName;
    public String backupDate;
    public long appVersion;
    public boolean compatible;
}

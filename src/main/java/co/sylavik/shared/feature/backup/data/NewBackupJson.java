package co.sylavik.shared.feature.backup.data;

/**
 * The body of a new backup sent to the backend: the backup file's name, the app and database
 * versions it was made with, and the device it comes from.
 */
public class NewBackupJson {
    public String backupFileName;
    public int appVersion;
    public int dbVersion;
    public String platform;
    public String deviceName;
    public String fcmToken;
}

package co.sylavik.shared.feature.backup.data;

/**
 * The backend's answer to a backup upload request: the url to upload the file to, the file's
 * name and the backup's date (ISO 8601).
 */
public class BackupInfoJson {
    public String url;
    public String fileName;
    public String backupDate;
}

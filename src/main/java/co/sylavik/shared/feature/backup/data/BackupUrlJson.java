package co.sylavik.shared.feature.backup.data;

/**
 * The backend's answer to a backup download request: the url the backup file is read from.
 */
public class BackupUrlJson {
    public String url;
}

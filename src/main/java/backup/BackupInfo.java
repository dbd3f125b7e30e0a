package backup;

import org.joda.time.DateTime;

/**
 * Where a backup is uploaded: the upload url, the backup file's name and the backup's date, as the
 * server's upload details give them.
 */
public final class BackupInfo {
    public final String url;
    public final String fileName;
    public final DateTime date;

    public BackupInfo(String url, String fileName, DateTime date) {
        this.url = url;
        this.fileName = fileName;
        this.date = date;
    }

    public String getBackupFileName() {
        return fileName;
    }
}

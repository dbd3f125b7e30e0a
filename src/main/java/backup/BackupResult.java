package backup;

import org.joda.time.DateTime;

/**
 * The outcome of a finished backup: when it was made. The backup flow stores this date as the last
 * backup date.
 */
public final class BackupResult {
    public final DateTime date;

    public BackupResult(DateTime date) {
        this.date = date;
    }

    public DateTime getDate() {
        return date;
    }
}

package queue;

import java.io.File;

/**
 * The file that holds the error reports waiting to be sent.
 */
public final class ReportQueue {
    public final File file;

    public ReportQueue(File file) {
        this.file = file;
    }
}

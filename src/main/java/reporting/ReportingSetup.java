package reporting;

import android.content.Context;

import common.DefaultLogger;
import queue.ReportQueue;

import java.io.File;
import java.io.IOException;

/**
 * Shared setup of error reporting: its logger and the opening of the report queue, kept at
 * filesDir/reports/report_queue.
 */
public final class ReportingSetup {
    public static DefaultLogger log = new DefaultLogger();

    private ReportingSetup() {
    }

    /** Opens the queue file, creating it when missing; throws when it cannot be created or read. */
    public static ReportQueue openQueue(Context context) throws IOException {
        File dir = new File(context.getFilesDir().getPath() + File.separator + "reports");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        File file = new File(dir, "report_queue");
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Cannot create " + file);
        }
        if (!file.canRead() || !file.canWrite()) {
            throw new IOException("Cannot use " + file);
        }
        return new ReportQueue(file);
    }
}

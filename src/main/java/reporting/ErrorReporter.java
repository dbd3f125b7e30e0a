package reporting;

import android.content.Context;

import app.util.support.CrashReportCollector;
import queue.ReportQueue;

/**
 * Reports errors: the collector gathers each report, the queue (null when it could not be opened)
 * keeps them until sent.
 */
public final class ErrorReporter {
    public final Context context;
    public final ReportQueue queue;
    public final CrashReportCollector collector;

    public ErrorReporter(Context context, ReportQueue queue, CrashReportCollector collector) {
        this.context = context;
        this.queue = queue;
        this.collector = collector;
    }
}

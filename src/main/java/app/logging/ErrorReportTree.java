/*
 * Forwards logged entries to an error-reporting queue. For each assert-level entry, log builds a
 * SendErrorOperation from the message, the tag and app fields. When a throwable is given, it also
 * adds the throwable's printed stack trace and message. The operation is then enqueued on the held
 * OperationQueue, and entries of any other priority are dropped.
 */
package app.logging;

import appinfo.AppInfo;
import co.sylavik.shared.Ln;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.SendErrorOperation;
import platform.AndroidAppInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ErrorReportTree extends Ln.Tree {
    public final OperationQueue operationQueue;
    public final AppInfo appInfo;

    public ErrorReportTree(OperationQueue operationQueue, AndroidAppInfo appInfo) {
        this.operationQueue = operationQueue;
        this.appInfo = appInfo;
    }

    @Override
    public final void log(int priority, String tag, String message, Throwable t) {
        // Only priority-7 (assert) entries are reported
        if (priority == 7) {
            SendErrorOperation.ErrorBuilder builder = SendErrorOperation.newBuilder();
            builder.message = message;
            AppInfo appInfo = this.appInfo;
            appInfo.versionCode();
            builder.appVersion = String.valueOf(38102);
            appInfo.platform();
            builder.platform = "android";
            builder.tag = tag;
            // With no throwable, stacktrace and exceptionMessage stay unset on the builder, so
            // only the message and tag describe the error.
            if (t != null) {
                // printStackTrace writes the whole trace, including any causes, into an in-memory
                // writer, and toString turns it into one string.
                StringWriter stringWriter = new StringWriter();
                t.printStackTrace(new PrintWriter(stringWriter));
                builder.stacktrace = stringWriter.toString();
                builder.exceptionMessage = t.getMessage();
            }
            this.operationQueue.enqueue(new SendErrorOperation(builder));
        }
    }
}

package logging;

import android.util.Log;

/**
 * Where the database layer's log lines go. DatabaseInitFactory installs a DatabaseLogAdapter as
 * the shared sink; until then lines go to android.util.Log.
 */
public abstract class LogSink {

    /** In the order DatabaseLogAdapter reads by ordinal: wtf, e, w, d, i. */
    public enum LogLevel {
        ASSERT,
        ERROR,
        WARN,
        DEBUG,
        INFO
    }

    public static LogSink sharedInstance = new LogSink() {
        @Override
        public void log(LogLevel logLevel, String tag, String message, Exception e) {
            Log.println(logLevel == LogLevel.ASSERT ? Log.ASSERT : logLevel == LogLevel.ERROR ? Log.ERROR
                    : logLevel == LogLevel.WARN ? Log.WARN : logLevel == LogLevel.DEBUG ? Log.DEBUG : Log.INFO,
                    tag, e == null ? message : message + '\n' + Log.getStackTraceString(e));
        }
    };

    public abstract void log(LogLevel logLevel, String tag, String message, Exception e);
}

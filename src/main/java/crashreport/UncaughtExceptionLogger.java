package crashreport;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public final class UncaughtExceptionLogger {
    public final CrashlyticsCore context;

    public UncaughtExceptionLogger(CrashlyticsCore core) {
        this.context = core;
    }

    public final void logException(Throwable throwable) {
        // A null throwable is ignored.
        if (throwable != null) {
            // Crashlytics records it as a non-fatal exception on its background worker, with the
            // calling thread and the current time.
            this.context.logException(throwable);
        }
    }
}

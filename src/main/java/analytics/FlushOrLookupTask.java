/*
 * A Callable whose result depends on caseId: 0 sends flush to every registered analytics listener
 * and returns null, 1 returns an empty TagSet, and any other id returns the application cache
 * directory.
 */
package analytics;

import android.content.Context;

import appcontext.AppContext;

import co.sylavik.shared.Ln;

import app.presenter.feature.TagSet;

import java.util.concurrent.Callable;

public final class FlushOrLookupTask implements Callable {
    public final int caseId;

    public FlushOrLookupTask(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object call() {
        switch (this.caseId) {
            case 0:
                // Each listener is flushed in its own try block, so a listener that throws is
                // logged and the rest still run.
                for (Object listener : Analytics.listeners) {
                    Analytics.AnalyticsListener analyticsListener = (Analytics.AnalyticsListener) listener;
                    try {
                        analyticsListener.flush();
                    } catch (Exception e) {
                        Ln.e("Analytics", e, "Failed to dispatch flush to " + analyticsListener);
                    }
                }
                return null;
            case 1:
                return TagSet.empty();
            default:
                Context context = AppContext.applicationContext;
                if (context != null) {
                    return context.getCacheDir();
                }
                // Throws when the application context was never set, so callers get an exception
                // rather than a null directory.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
        }
    }
}

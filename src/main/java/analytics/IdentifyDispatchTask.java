/*
 * Asks every registered analytics listener to re-identify and returns null. A listener that throws
 * is logged and skipped, so the rest still run.
 */
package analytics;

import co.sylavik.shared.Ln;

import java.util.Iterator;
import java.util.concurrent.Callable;

public final class IdentifyDispatchTask implements Callable {
    @Override
    public final Object call() {
        Iterator it = Analytics.listeners.iterator();
        while (it.hasNext()) {
            Analytics.AnalyticsListener listener = (Analytics.AnalyticsListener) it.next();
            try {
                listener.identify();
            } catch (Exception e) {
                Ln.e("Analytics", e, "Failed to dispatch identify to " + listener);
            }
        }
        return null;
    }
}

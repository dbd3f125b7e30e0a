// Stand-in for the shared scheduler that firebase-common's ExecutorsRegistrar keeps in a
// package-private Lazy field (no public accessor; the served firebase-components lacks Qualified).
package firebaseconcurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class SharedScheduler {
    private static volatile ScheduledExecutorService instance;

    private SharedScheduler() {
    }

    /** The one scheduler, created on first use. */
    public static ScheduledExecutorService get() {
        if (instance == null) {
            synchronized (SharedScheduler.class) {
                if (instance == null) {
                    instance = Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "Firebase Scheduler"));
                }
            }
        }
        return instance;
    }
}
